package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.GlobalOptions;
import com.welvitro.beans.ScmOptions;
import com.welvitro.ccollab.client.ConsoleClient;
import com.welvitro.ccollab.client.ConsoleProgressMonitor;
import com.welvitro.ccollab.client.LoginUtils;
import com.welvitro.ccollab.client.commands.argrefs.BatchCommands;
import com.welvitro.ccollab.client.commands.argrefs.BatchCommandsRefByXml;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collections.Pair;

/**
 * A batch file of commands read by {@link BatchCommandsRefByXml} and run in order with its global
 * options, as `ccollab admin batch` does.
 */
class BatchCommandsRefByXmlTest extends AbstractCcollabTest {

	private BatchCommands read(String commands) throws Exception {
		// The connection and non-interactive options come only from the file, so the batch runs
		// without a command line.
		String xml = "<batch-commands><global-options><url>" + server.getUrl() + "</url><user>admin</user><password>secret</password>"
				+ "<non-interactive/><no-browser/></global-options>" + commands + "</batch-commands>";
		return new BatchCommandsRefByXml(file("batch.xml", xml).toString()).getBatchCommands(new GlobalOptions(), new ScmOptions(),
				CommandDispatcher.createCommandTree());
	}

	@Test
	void batchFileCommandsRunInOrderWithItsGlobalOptions() throws Exception {
		// Set before the commands run, so "last" in the second command resolves to the review the
		// first one creates.
		ConfigUtils.setPreferenceDirectorySystemProperty(dir.resolve("prefs").toString());
		// Element names join the command words with '_', so admin_review_create means "admin
		// review create"; repeated <urls> elements give several values.
		BatchCommands batch = read("<admin_review_create><title>Batch review</title></admin_review_create>"
				+ "<addurls><review>last</review><urls>https://example.com/a</urls><urls>https://example.com/b</urls></addurls>");
		assertEquals(2, batch.getCommands().size());

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// The empty reader makes any prompt read end of input instead of waiting.
		ConsoleClient client = new ConsoleClient(new BufferedReader(new StringReader("")), new PrintStream(output), batch.getGlobalOptions());
		UserInfo user = LoginUtils.jsonLogin(batch.getGlobalOptions(), client);
		// Commands run in file order; the second depends on the first for its "last" review.
		for (Pair<ISimpleCommandDescriptor, Command> command : batch.getCommands()) {
			command.getB().validateAndExecute(user, client, batch.getGlobalOptions(), batch.getScmOptions(),
					new ConsoleProgressMonitor(new PrintStream(output)));
		}
		String review = serverCommand("ReviewService.findReviewById", "{\"reviewId\":1}");
		assertTrue(review.contains("\"title\":\"Batch review\"") && review.contains("https://example.com/b"), review);
	}

	@Test
	void batchFileWithUnknownCommandOrOptionIsRefused() {
		// An unknown sub-command, an unknown option and an empty batch are all refused while
		// reading, before any command runs.
		assertTrue(assertThrows(CollabClientInvalidInputException.class, () -> read("<admin_frob/>")).getMessage()
				.contains("does not have a sub-command frob"));
		assertTrue(assertThrows(CollabClientInvalidInputException.class, () -> read("<addurls><colour>red</colour></addurls>"))
				.getMessage().contains("does not have an option named 'colour'"));
		assertTrue(assertThrows(CollabClientInvalidInputException.class, () -> read("")).getMessage()
				.contains("at least one command"));
	}
}

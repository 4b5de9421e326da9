package FenvaNex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import system.ClrBoolean;

/**
 * Undoing the check-out of several files asks once when the user picks apply-to-all, and a failed
 * undo is reported as such.
 */
class UndoCheckOutPromptTest {
    @Test
    void applyToAllChoiceIsUsedForTheRemainingFiles() {
        int[] asked = { 0 };
        PromptForUndoCheckOutCallback callback = new PromptForUndoCheckOutCallback((clr.compiler.ITypeable) null) {
            public boolean Invoke(WorkingFolder wf, VaultClientFile file, String origFile, String newFile, LocalCopyType action, ClrBoolean applyToAll, Object handleWndPtr) {
                asked[0]++;
                action.setValue(3);
                applyToAll.setValue(true);
                return true;
            }
        };
        UndoCheckOutPrompt prompt = new UndoCheckOutPrompt(1, callback, null);

        LocalCopyType action = new LocalCopyType();
        prompt.DoPrompt(null, null, "a.txt", "a.txt", action);
        prompt.DoPrompt(null, null, "b.txt", "b.txt", action);

        assertEquals(1, asked[0]);
        assertEquals(3, action.getValue());
    }

    @Test
    void failedUndoNamesTheUndo() {
        assertEquals("Undo check out failed for $/a.txt: locked", new ProgressMessageUndoCheckOutFailed("$/a.txt", "locked").getMessage());
    }
}

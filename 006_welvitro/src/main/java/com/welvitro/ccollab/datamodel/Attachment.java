package com.welvitro.ccollab.datamodel;

import com.welvitro.utils.Hashing;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Represents an attachment that belongs to a Review (linked by setting reviewId of the
 * attachment data.)
 */
public final class Attachment extends EngineObjectBase<Attachment, AttachmentData> {
	private static final Log LOG = LogFactory.getLog(Attachment.class);

	/**
	 * @param engine
	 *            the engine to operate on
	 * @param data
	 *            the attachment data to make the attachment on
	 */

	public Attachment(Engine engine, AttachmentData data) {
		super(engine, data);
	}

	/**
	 * @return the atachment creator
	 */
	public User getCreator() {
		return getEngine().loadEngineObjectById(User.class, data.creatorId);
	}

	/**
	 * @return the attachment name
	 */
	public String getName() {
		return data.name;
	}

	/**
	 * @return the MD5 for the attachment content
	 */
	public String getContentMD5() {
		return data.contentMd5;
	}

	/**
	 * @return true if the content is avaiable
	 */
	public boolean isContentAvailable() {
		try {
			return getEngine().getLargeObjectStore().exists(getContentMD5());
		} catch (IOException ioe) {
			return false; // no content available
		}
	}

	/**
	 * Saves a copy of the content byte array to the large object store and updates the Object with the
	 * MD5 hash for the content. When saved, the object can be used to reference the stored content.
	 * 
	 * @param content
	 *            the array with content to save.
	 * @throws IOException
	 *             if something goes wrong with writing the data object
	 */
	public void setContent(byte[] content) throws IOException {
		// Content is stored under its MD5, so identical content is saved once and shared by all
		// attachments that carry it.
		String md5 = Hashing.getMD5(content);

		ILargeObjectStore store = getEngine().getLargeObjectStore();
		if (!store.exists(md5)) {
			getEngine().getLargeObjectStore().save(md5, new ByteArrayInputStream(content), new NullProgressMonitor());
		}
		data.contentMd5 = md5;
		// The hash is recorded and saved only after the store write returns, so a failed write
		// leaves the old hash in place.
		save();
	}

	/**
	 * @return a byte array for the attachment content
	 * @throws IOException
	 *             if something goes wrong with reading the data object
	 */
	public byte[] getContent() throws IOException {
		try (InputStream input = getContentStream()) {
			if (input == null) {
				return null;
			}
			return IOUtils.toByteArray(input);
		}
	}

	/**
	 * @return the attachment content stream
	 * @throws IOException
	 *             if something goes wrong with reading the data object
	 */
	public InputStream getContentStream() throws IOException {
		// very janky way to handle invalid values
		if (getContentMD5().length() < 32) {
			return null;
		}
		return getEngine().getLargeObjectStore().load(getContentMD5());
	}


}

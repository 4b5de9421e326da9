/*
 * Reply holding a text message and a zip file encoded as Base64 text, so binary data can travel
 * inside JSON.
 */
package com.welvitro.collaborator.json.interfaces.review.materials.response;

public interface DownloadDiffsResponse {
    public String getMessage();

    public String getBase64OfZipFile();

    public void setMessage(String aS);

    public void setBase64OfZipFile(String aBase64OfZipFile);
}

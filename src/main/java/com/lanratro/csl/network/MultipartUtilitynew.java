package com.lanratro.csl.network;

import java.io.IOException;

/**
 * HTTP POST with a multipart/form-data body of text parts, used by CallWebServiceTask.
 * Text is sent and read as UTF-8 unless the two-argument constructor names another charset.
 */
public class MultipartUtilitynew extends MultipartUtility {

    public MultipartUtilitynew(String requestURL) throws IOException {
        super(requestURL);
    }

    public MultipartUtilitynew(String requestURL, String charset) throws IOException {
        super(requestURL, charset);
    }
}

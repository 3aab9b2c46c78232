package com.lanratro.csl.network;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Sends one HTTP POST with a multipart/form-data body, UTF-8 text parts and optional file parts.
 * The connection is opened in the constructor; fields and files are written as they are added,
 * and finish() ends the body and returns the server's answer.
 */
public class MultipartUtility {

    private static final String LINE_FEED = "\r\n";

    private final String boundary;
    private final String CHARSET;
    private HttpURLConnection httpConn;
    private OutputStream outputStream;
    private PrintWriter writer;

    /**
     * Opens the connection to requestURL. Throws IOException when the address cannot be reached.
     */
    public MultipartUtility(String requestURL) throws IOException {
        this(requestURL, "UTF-8");
    }

    /**
     * Opens the connection to requestURL; charset is used for the text parts and the response.
     * A connection that cannot be made throws an IOException whose message starts with
     * "failed to connect", which CallWebServiceTask reports as a connection timeout.
     */
    protected MultipartUtility(String requestURL, String charset) throws IOException {
        CHARSET = charset;
        // a boundary that cannot appear in the parts
        boundary = "===" + System.currentTimeMillis() + "===";

        URL url = new URL(requestURL);
        httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            outputStream = httpConn.getOutputStream();
        } catch (ConnectException | SocketTimeoutException e) {
            // Android's HTTP stack words a refused or timed-out connect as "failed to connect to
            // host (port n)"; the same wording is used here so callers see one message.
            throw new IOException("failed to connect to " + url.getHost() + " (port "
                    + url.getPort() + "): " + e.getMessage(), e);
        }
        writer = new PrintWriter(new OutputStreamWriter(outputStream, CHARSET), true);
    }

    /**
     * Adds a text part. A null value is sent as an empty string.
     */
    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"")
                .append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(value == null ? "" : value).append(LINE_FEED);
        writer.flush();
    }

    /**
     * Adds a file part named fieldName; the file's name is sent as the part's filename.
     * Throws FileNotFoundException (an IOException) when the file cannot be opened.
     */
    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED);
        writer.append("Content-Type: ").append(contentType).append(LINE_FEED);
        writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.flush();

        FileInputStream inputStream = new FileInputStream(uploadFile);
        try {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } finally {
            inputStream.close();
        }

        writer.append(LINE_FEED);
        writer.flush();
    }

    /**
     * Closes the body and returns the response body. A status other than 200 throws IOException.
     */
    public String finish() throws IOException {
        StringBuilder response = new StringBuilder();

        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        writer.close();

        int status = httpConn.getResponseCode();
        if (status == HttpURLConnection.HTTP_OK) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    httpConn.getInputStream(), CHARSET));
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                response.append(buffer, 0, read);
            }
            reader.close();
            httpConn.disconnect();
        } else {
            httpConn.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }
        return response.toString();
    }
}

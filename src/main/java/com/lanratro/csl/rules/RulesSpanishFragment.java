/*
 * Fetches a PDF from a fixed server URL and shows it in a PDFView, with left and right arrow
 * buttons for paging. On view creation it streams the PDF straight into the viewer. Other paths
 * save the PDF under the CSL folder on external storage, through DownloadFileAsync or a plain
 * thread, and then load it from that file. onPageChanged keeps pageNumber and pageCount current,
 * and these decide which arrows are visible. The download paths share dest_file_path, newFile and
 * task, so dest_file_path must be set in onViewCreated before any download runs.
 */
package com.lanratro.csl.rules;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.utilities.Logutils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Implements OnPageChangeListener so the viewer reports page moves through onPageChanged, which
 * keeps the arrows in step.
 */
public class RulesSpanishFragment extends Fragment implements OnPageChangeListener {

    PDFView pdfView;
    FrameLayout frame1, frame2;
    ImageView leftArrow, rightArrow;
    private TextView tv_loading;
    File newFile ;
    /**
     * Set in showPDF from the session dates; callWebservice writes newDate back as the session's
     * old date.
     */
    String newDate = null, oldDate = null;
    /**
     * This default is replaced in onViewCreated by the last path segment of download_file_url.
     */
    String dest_file_path = "test.pdf";
    /**
     * Running byte count added to in DownloadFileAsync; divided by totalSize it gives per, e.g.
     * 46080 of 92160 bytes is 50.
     */
    int downloadedSize = 0;
    int totalSize;
    /**
     * Holds the latest DownloadFileAsync so onStop can cancel it; each new download replaces the
     * reference.
     */
    DownloadFileAsync task;
    ConnectionDetector cd;
    String download_file_url = CSLConstants.SERVER + "mobile/CSL-Rules-SP.pdf";
    float per = 0;
    //For loading previous downlaoded file
    final String STORAGE_PATH = "CSL/";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eng_rules, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cd = new ConnectionDetector(getActivity());

        leftArrow = view.findViewById(R.id.iv_left);
        rightArrow = view.findViewById(R.id.iv_right);
        pdfView = view.findViewById(R.id.pdfView);
        tv_loading = view.findViewById(R.id.tv_load);
        frame1 = view.findViewById(R.id.frame1);
        frame2 = view.findViewById(R.id.frame2);

        // For a URL ending in "mobile/CSL-Rules-SP.pdf", the last split element gives
        // "CSL-Rules-SP.pdf" as the local file name.
        String p[] = download_file_url.split("/");
        dest_file_path = p[p.length - 1];


        // Both frames start hidden. Only displayNetworkPdf reveals frame1, so a failed fetch
        // leaves both hidden.
        frame1.setVisibility(View.GONE);
        frame2.setVisibility(View.GONE);

        // DownlaodFileSample reads download_file_url itself, so no arguments are passed.
        new DownlaodFileSample().execute();

        //Left Arrow Click
        leftArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Logutils.LogError("currentpage", "" + pdfView.getPageCount());
                Logutils.LogError("currentpage", "" + pdfView.getCurrentPage());
                // Pages are zero-based; this guard stops a step back from page 0. From page 3 it
                // jumps to page 2.
                if (pdfView.getCurrentPage() != 0) {
                    pageNumber = pdfView.getCurrentPage() - 1;
                    pdfView.jumpTo(pageNumber);
                }

            }
        });

        //Right Arrow Click
        rightArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logutils.LogError("currentpage", "" + pdfView.getCurrentPage());
                // No bound is checked here; hideArrows hides this arrow once the last page is
                // shown.
                pageNumber = pdfView.getCurrentPage() + 1;
                pdfView.jumpTo(pageNumber);
            }
        });
    }

    /**
     * Chooses a route from the session's new and old dates. A missing new date, or dates that
     * compare equal, both lead to show(), which downloads the file again.
     */
    private void showPDF() {

        newDate = AppSession.getInstance().getNewSPDate();
        oldDate = AppSession.getInstance().getOldSPDate();
        Log.d("RULES", "showPDF");
        Log.e("RULES", "newDate sp " + AppSession.getInstance().getNewSPDate() + "");
        Log.e("RULES", "newDate splength " + AppSession.getInstance().getNewSPDate().length());
        Log.e("RULES", "oldDate sp " + AppSession.getInstance().getOldSPDate() + "");
        Log.e("RULES", "oldDate sp length " + AppSession.getInstance().getOldSPDate().length());
        if (AppSession.getInstance().getNewSPDate() == null || AppSession.getInstance().getNewSPDate().length() == 0) {

            show();
            Log.e("RULES", "else showPDFFromSdCard newDate null  ");

        } else if (AppSession.getInstance().getOldSPDate() == null || AppSession.getInstance().getOldSPDate().length() == 0) {
            Log.e("RULES", "else callWebservice oldDateis null  ");

        } else {

            newDate = AppSession.getInstance().getNewSPDate();
            oldDate = AppSession.getInstance().getOldSPDate();
            // The new date is stored as the old one before the comparison, so the next call finds
            // the pair equal unless the session changes in between.
            AppSession.getInstance().setOldSPDate(newDate);
            // Only a zero result from CompareGameDate takes the show() branch.
            int i = HelperMethods.CompareGameDate(newDate, "yyyy-dd-MM HH:mm:ss", oldDate);
            if (i != 0) {
                Log.e("RULES", "i!=0 callWebservice ");

            } else {
                Log.e("RULES", "showPDFFromSdCard");
                show();
            }
        }
    }


    private void show() {

        // Reveals the frame used while downloading, then always starts a fresh file download
        // rather than checking for a cached copy.
        frame2.setVisibility(View.VISIBLE);
        callWebservice();

    }

    /**
     * Method used to showPDFFromSdCard
     */
    public void showPDFFromSdCard() {

        Environment.getExternalStorageDirectory();
        File cnxDir = new File(Environment.getExternalStorageDirectory(), STORAGE_PATH);

        // A cached copy is used only if both the CSL folder and the file exist. Otherwise the PDF
        // is downloaded to that path and shown on success.
        if (cnxDir.exists()) {
            Log.e("RULES", "cnxDir.exists()");
            newFile = new File(cnxDir, dest_file_path);
            if (newFile.exists()) {
                Log.e("RULES", "newFile.exists()");
                displayFromFile(newFile);
            } else {
                tv_loading.setText("Downloading..");
                task = new DownloadFileAsync();
                task.execute(download_file_url);
            }
        } else {
            Log.e("RULES", "!cnxDir.exists()");
            tv_loading.setText("Downloading..");
            task = new DownloadFileAsync();
            task.execute(download_file_url);
        }
    }

    private void callWebservice() {
        // Records whatever newDate holds as the session's old date before downloading.
        AppSession.getInstance().setOldSPDate(newDate);

        frame2.setVisibility(View.VISIBLE);
        tv_loading.setText("Downloading..");
        task = new DownloadFileAsync();
        task.execute(download_file_url);

    }


    /**
     * Opens download_file_url off the main thread and passes the buffered response body to
     * displayNetworkPdf. A non-200 status or an IOException yields null, which displayNetworkPdf
     * ignores.
     */
    class DownlaodFileSample extends AsyncTask<String, InputStream, InputStream> {

        @Override
        protected void onPostExecute(InputStream inputStream) {

            displayNetworkPdf(inputStream);

        }

        @Override
        protected InputStream doInBackground(String... strings) {

            Log.d("loadfromStrean", "dd");
            InputStream inputStream = null;
            try {
                URL url = new URL(download_file_url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                Log.d("loadfromStrean", urlConnection.getResponseCode() + "");
                // Any status other than 200 disconnects and leaves inputStream null.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                return null;
            }
            return inputStream;
        }
    }


    private void displayNetworkPdf(InputStream fileUri) {

        // A null stream means the fetch failed; returning here leaves frame1 hidden and the
        // loading text unchanged.
        if (fileUri == null) {
            return;
        }
        frame1.setVisibility(View.VISIBLE);
        pageNumber = 0;
        Logutils.LogError("RULES", "inside displayFromFile ");
        tv_loading.setVisibility(View.GONE);
        try {

            // The viewer reads the stream directly without saving a copy. A synchronous failure
            // while setting up the load is shown as a corrupted PDF.
            pdfView.fromStream(fileUri).defaultPage(pageNumber).onPageChange(this).load();
        } catch (Exception e) {

            tv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("Corrupted PDF ");
        }

    }


    /**
     * Method used to load downloaded PDF
     *
     * @param fileUri
     */
    private void displayFromFile(File fileUri) {

        Log.e("RULES", "displayFromFile()");
        // Swaps the download frame for the viewer frame and always opens the file at its first
        // page.
        frame2.setVisibility(View.GONE);
        frame1.setVisibility(View.VISIBLE);
        pageNumber = 0;
        try {
            Log.e("RULES", "jumpToFirstPage()");

            pdfView.fromFile(fileUri).defaultPage(pageNumber).onPageChange(this).load();
        } catch (Exception e) {
            tv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("Corrupted PDF ");
        }
    }

    /**
     * Filled in by onPageChanged and used by hideArrows to spot the last page.
     */
    int pageCount = 0;
    /**
     * Starts at 1, but every load resets it to 0 before calling defaultPage.
     */
    Integer pageNumber = 1;


    /**
     * @param page
     * @param pageCount
     * @see com.github.barteksc.pdfviewer.listener.OnPageChangeListener
     * #onPageChanged(int, int)
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        // Called by the viewer after each page move; storing pageCount here must come before
        // hideArrows, which reads it.
        this.pageNumber = page;
        this.pageCount = pageCount;
        hideArrows();
    }

    /**
     * Method to Hide the Arrow
     */
    private void hideArrows() {
        // Hides the left arrow on the first page. With 10 pages, page 0 hides left and page 9
        // (pageCount - 1) hides right.
        if (pdfView.getCurrentPage() == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
        if (pdfView.getCurrentPage() == pageCount - 1) {
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to used to download PDF from server url
     *
     * @param context
     * @param url     URL
     * @param path    File name to save as
     */
    public void downloadFile(final Context context, final String url,
                             final String path) {
        // Runs on a plain thread with no result callback. Any error is caught and logged.
        new Thread() {
            public void run() {
                try {

                    String fileName = path;
                    File wallpaperDirectory = new File(
                            Environment.getExternalStorageDirectory(), STORAGE_PATH);

                    // have the object build the directory structure, if needed.
                    if (!wallpaperDirectory.exists()) {
                        // mkdir creates only the CSL folder itself, beneath the existing external
                        // storage root.
                        wallpaperDirectory.mkdir();
                    }

                    File file = new File(wallpaperDirectory, fileName);

                    URL content_url = new URL(url);
                    URLConnection ucon = content_url.openConnection();
                    BufferedInputStream bis = new BufferedInputStream(
                            ucon.getInputStream(), 23 * 1024);
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            // Copies in 23 KB chunks until read returns -1 at end of stream.
                            byte data[] = new byte[23 * 1024];
                            int bufferLength = 0;
                            while ((bufferLength = bis.read(data, 0, 23 * 1024)) != -1) {
                                fos.write(data, 0, bufferLength);
                            }
                        } finally {
                            fos.close();
                        }
                    } catch (IOException e) {
                        // A failed write leaves a partial file, so it is deleted; rethrowing sends
                        // the error to the outer catch, which logs it.
                        file.delete();
                        throw e;
                    } finally {
                        bis.close();
                    }
                } catch (Exception e) {
                    Log.e("RULES", "downloadFile error", e);
                }

            }
        }.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling a running AsyncTask makes it call onCancelled instead of onPostExecute, so a
        // stopped fragment does not try to display the file.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }


    /**
     * Background Async Task to download file
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Ignores aurl and downloads download_file_url to CSL/dest_file_path. It returns "success"
         * or an error text for onPostExecute.
         */
        @Override
        protected String doInBackground(String... aurl) {
            int count;

            try {
                //Save to ExternalSDCard
                File wallpaperDirectory = new File(
                        Environment.getExternalStorageDirectory(), STORAGE_PATH);

                // have the object build the directory structure, if needed.
                if (!wallpaperDirectory.exists()) {
                    wallpaperDirectory.mkdir();
                }
                File file = new File(wallpaperDirectory, dest_file_path);


                URL url = new URL(download_file_url);
                URLConnection conexion = url.openConnection();

                InputStream input = new BufferedInputStream(conexion.getInputStream(), 23 * 1024);
                try {
                    FileOutputStream output = new FileOutputStream(file);
                    try {
                        byte data[] = new byte[23 * 1024];

                        while ((count = input.read(data,0,23 * 1024)) != -1) {
                            output.write(data, 0, count);

                            downloadedSize += count;
                            // The percentage is bytes so far over totalSize times 100; 23552 of
                            // 94208 bytes gives 25.
                            per = (float) downloadedSize / totalSize * 100;
                        }
                    } finally {
                        output.close();
                    }
                } finally {
                    input.close();
                }
                Log.d("", "response");
                return "success";

            } catch (final Exception e) {
                Log.d("DownloadHandler", "Error: " + e.toString(), e);
                return "unable to load rules";
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            Float.parseFloat(progress[0]);
            tv_loading.setText("Total PDF File size: " + totalSize / 1024
                    + " KB\n\nDownloading PDF " + (int) per + "% complete");
        }

        @Override
        protected void onPostExecute(String unused) {

            // Any result other than "success" is an error message and is shown in tv_loading.
            if (unused.equalsIgnoreCase("success")) {
                File wallpaperDirectory = new File(
                        Environment.getExternalStorageDirectory(), STORAGE_PATH);
                // java.io.File joins the leading "/" beneath the parent, so this is the same path
                // doInBackground wrote to.
                newFile = new File(wallpaperDirectory, "/" + dest_file_path);
                if (newFile.exists()) {

                    displayFromFile(newFile);
                }

            } else {

                tv_loading.setText(unused);
            }

        }


    }
}

/*
 * Shows the English rules PDF in a PDFView. onViewCreated builds the file URL from the session
 * season and starts a task that opens that URL and hands the HTTP stream straight to the viewer.
 * The arrow buttons then step between pages, and onPageChanged hides whichever arrow sits at the
 * document's edge. A second path, chosen by showPDF from the English rules dates in AppSession,
 * downloads the PDF into a CSL folder on external storage and displays it from there. Both paths
 * share download_file_url, dest_file_path and the frame and loading views.
 */
package com.lanratro.csl.rules;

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

public class RulesEnglishFragment extends Fragment implements OnPageChangeListener {
    PDFView pdfView;
    String download_file_url;
    ConnectionDetector cd;
    FrameLayout frame2, frame1;
    ImageView leftArrow, rightArrow;
    /**
     * Folder, relative to the external storage root, where downloaded PDFs are kept.
     */
    final String STORAGE_PATH = "CSL/";
    int totalSize;
    private TextView tv_loading;
    DownloadFileAsync task;
    /**
     * onViewCreated replaces this with the last URL segment, so with either URL form the local
     * file is named CSL-Rules-EN.pdf.
     */
    String dest_file_path = "test.pdf";
    /**
     * Byte count and percentage, both updated by DownloadFileAsync's read loop.
     */
    int downloadedSize = 0;
    int pageCount = 0;
    float per = 0;
    /**
     * Zero-based page index, as PDFView uses. It holds the page last reported by onPageChanged or
     * set by an arrow.
     */
    Integer pageNumber = 1;
    File newFile;

    public RulesEnglishFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eng_rules, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        pdfView = view.findViewById(R.id.pdfView);
        tv_loading = view.findViewById(R.id.tv_load);
        leftArrow = view.findViewById(R.id.iv_left);
        rightArrow = view.findViewById(R.id.iv_right);

        // Only the "spring" season puts the season name into the path, for example SERVER +
        // "spring/mobile/CSL-Rules-EN.pdf". Every other season reads SERVER +
        // "mobile/CSL-Rules-EN.pdf". The season name must not be null here.
        if (AppSession.getInstance().getSeasonName().equals("spring")) {
            download_file_url = CSLConstants.SERVER + AppSession.getInstance().getSeasonName() + "/mobile/CSL-Rules-EN.pdf";
        } else {
            download_file_url = CSLConstants.SERVER + "mobile/CSL-Rules-EN.pdf";
        }
        // The task starts before the frame lookups below. Its onPostExecute runs on the main
        // thread only after onViewCreated returns, so frame1, frame2 and tv_loading are set by the
        // time displayNetworkPdf uses them.
        DownlaodFileSample task = new DownlaodFileSample();
        task.execute();
        Log.d("rulesurl", download_file_url);

        frame1 = view.findViewById(R.id.frame1);
        frame2 = view.findViewById(R.id.frame2);
        cd = new ConnectionDetector(getActivity());

        // For example, ".../mobile/CSL-Rules-EN.pdf" splits so that its last element is
        // "CSL-Rules-EN.pdf".
        String data[] = download_file_url.split("/");
        dest_file_path = data[data.length - 1];
        frame1.setVisibility(View.VISIBLE);
        frame2.setVisibility(View.GONE);

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logutils.LogError("currentpage", "" + pdfView.getPageCount());
                Logutils.LogError("currentpage", "" + pdfView.getCurrentPage());
                // On index 0 the tap does nothing; otherwise the view moves back one page, for
                // example from index 3 to 2.
                if (pdfView.getCurrentPage() != 0) {
                    pageNumber = pdfView.getCurrentPage() - 1;

                    pdfView.jumpTo(pageNumber);
                }

            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logutils.LogError("currentpage", "" + pdfView.getCurrentPage());
                // There is no upper bound check here. hideArrows makes this arrow invisible on the
                // last page, for example at index 9 of a 10-page document.
                pageNumber = pdfView.getCurrentPage() + 1;
                pdfView.jumpTo(pageNumber);


            }
        });

    }

    String newDate = null, oldDate = null;

    /**
     * Chooses between the cached file and a download using two dates. With no new date in the
     * session it shows the cached file, and with no old date it downloads. When both exist it
     * compares them with the pattern "yyyy-dd-MM HH:mm:ss" and downloads whatever the result.
     * Finally it stores the new date as the old one, so the next call compares against it.
     */
    private void showPDF() {


        newDate = AppSession.getInstance().getNewEngDate();
        oldDate = AppSession.getInstance().getOldEngDate();

        if (AppSession.getInstance().getNewEngDate() == null || AppSession.getInstance().getNewEngDate().length() == 0) {
            tv_loading.setText("loading..");
            Logutils.LogError("RULES", "else showpdf newDate null  ");
            showPDFFromSdCard();

        } else if (AppSession.getInstance().getOldEngDate() == null || AppSession.getInstance().getOldEngDate().length() == 0) {
            Logutils.LogError("RULES", "else callWebservice oldDateis null  ");
            callWebservice();

        } else {

            newDate = AppSession.getInstance().getNewEngDate();
            oldDate = AppSession.getInstance().getOldEngDate();

            Logutils.LogError("RULES", "newDate " + newDate);
            Logutils.LogError("RULES", "oldDate " + oldDate);
            AppSession.getInstance().setOldEngDate(newDate);

            int i = HelperMethods.CompareGameDate(newDate, "yyyy-dd-MM HH:mm:ss", oldDate);
            Log.d("RULES", "showPDF else" + i);

            if (i != 0) {
                Logutils.LogError("RULES", "i!=0 callWebservice ");
                callWebservice();

            } else {
                Logutils.LogError("RULES", "else showpdf ");
                callWebservice();

            }
        }
        AppSession.getInstance().setOldEngDate(newDate);

    }

    /**
     * Records the new date as old, shows the loading frame with "Downloading..", then keeps the
     * download in task so that onStop can cancel it.
     */
    private void callWebservice() {
        Log.d("CallingService", "callWebservice");

        AppSession.getInstance().setOldEngDate(newDate);

        try {
            frame2.setVisibility(View.VISIBLE);
            tv_loading.setText("Downloading..");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        task = new DownloadFileAsync();
        task.execute(download_file_url);

    }

    /**
     * Displays CSL/<dest_file_path> from external storage if that file exists. Otherwise it only
     * sets "Downloading.." and starts no download itself.
     */
    public void showPDFFromSdCard() {
        frame2.setVisibility(View.VISIBLE);
        Log.d("", "mslog new" + Environment.getExternalStorageDirectory());
        File root = new File(Environment.getExternalStorageDirectory(), STORAGE_PATH);
        Logutils.LogInfo("pdf", "pdf0");

        if (root.exists()) {
            Logutils.LogInfo("pdf", "pdf1");
            newFile = new File(root, dest_file_path);
            Logutils.LogError("RULES", "inside showPDFFromSdCard  ");
            if (newFile.exists()) {
                Logutils.LogError("RULES", "newFile.exists() ");
                Logutils.LogInfo("pdf", "pdf3");
                tv_loading.setVisibility(View.GONE);
                displayFromFile(newFile);
            } else {
                Logutils.LogError("RULES", "newFile not exists() ");
                tv_loading.setText("Downloading..");
            }

        } else {
            Logutils.LogInfo("pdf", "pdf2");
            tv_loading.setText("Downloading..");
        }
    }

    /**
     * Loads from the first page and registers this fragment for page changes. An exception thrown
     * while setting up the load shows "Corrupted PDF" instead.
     */
    private void displayFromFile(File file) {
        frame1.setVisibility(View.VISIBLE);
        pageNumber = 0;
        Logutils.LogError("RULES", "inside displayFromFile ");
        tv_loading.setVisibility(View.GONE);
        try {
            pdfView.fromFile(file)
                    .defaultPage(pageNumber)
                    .onPageChange(this)
                    .load();
        } catch (Exception ex) {

            tv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("Corrupted PDF ");
        }
    }

    @Override
    public void onPageChanged(int page, int pagecount) {
        pageNumber = page;
        pageCount = pagecount;
        Log.d("page==", String.valueOf(page));

        hideArrows();
    }

    /**
     * Hides the left arrow on index 0 and the right arrow on index pageCount - 1, so a one-page
     * document hides both.
     */
    private void hideArrows() {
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
     * Downloads the PDF to the local file in the background, then displays it. The result string
     * is either "success" or the error text that onPostExecute writes into tv_loading.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            int count;
            String sucess = null;

            try {
                File root = new File(Environment.getExternalStorageDirectory(), STORAGE_PATH);

                if (!root.exists()) {
                    // mkdir creates only the final CSL folder, so the external storage root must
                    // already exist.
                    root.mkdir();
                }

                File newFile = new File(root, dest_file_path);

                URL url = new URL(download_file_url);
                URLConnection con = url.openConnection();
                BufferedInputStream input = new BufferedInputStream(con.getInputStream(),
                        23 * 1024);
                FileOutputStream output = new FileOutputStream(newFile);

                // Copies in 23 KB (23552-byte) chunks, adding each chunk's count to downloadedSize
                // and recomputing per as downloadedSize / totalSize * 100 in float arithmetic.
                byte data[] = new byte[23 * 1024];
                while ((count = input.read(data, 0, data.length)) != -1) {
                    output.write(data, 0, count);
                    downloadedSize += count;
                    per = ((float) downloadedSize / totalSize) * 100;

                }


                // flushing output
                output.close();

                // closing streams
                input.close();
                sucess = "success";
                Log.d("", "response");
            } catch (Exception e) {
                Log.d("DownloadHandle", "Error: " + e.toString(), e);
                sucess = "unable to load rules";
            }

            return sucess;
        }

        /**
         * Updating progress text
         **/
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            Log.d("ANDRO_ASYNC", progress[0]);
            tv_loading.setText("Total PDF File size: " + totalSize / 1024 + " KB\n\nDownloading PDF " + (int) per + "% complete");

        }

        @Override
        protected void onPostExecute(String unused) {

            if (unused.equalsIgnoreCase("success")) {

                File root = new File(Environment.getExternalStorageDirectory(), STORAGE_PATH);
                Log.d("", "mslog new" + root);
                // A child path starting with "/" still resolves inside root, so this is the same
                // file the download wrote.
                newFile = new File(root, "/" + dest_file_path);
                if (newFile.exists()) {
                    displayFromFile(newFile);
                }
            } else {

                tv_loading.setText(unused);
            }


        }


    }

    @Override
    public void onStop() {
        super.onStop();
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING)
            task.cancel(true);

    }

    /**
     * Opens the PDF URL and returns a buffered stream only for HTTP 200. Any other response code,
     * or an IOException, returns null.
     */
    class DownlaodFileSample extends AsyncTask<String, InputStream, InputStream> {

        @Override
        protected void onPostExecute(InputStream inputStream) {

            // Runs on the main thread and hands the stream, possibly null, to displayNetworkPdf.
            displayNetworkPdf(inputStream);


        }

        @Override
        protected InputStream doInBackground(String... params) {

            InputStream is = null;
            try {
                URL url = new URL(download_file_url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection.getResponseCode() == 200) {
                    is = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                Log.d("DownloadHandle", "Error: " + e.toString(), e);
            }

            return is;
        }
    }

    /**
     * Loads the stream from the first page and registers page-change callbacks, as displayFromFile
     * does for a local file.
     */
    private void displayNetworkPdf(InputStream inputStream) {
        // A null stream shows the failure text instead of a PDF.
        if (inputStream != null) {
            frame1.setVisibility(View.VISIBLE);
            pageNumber = 0;
            tv_loading.setVisibility(View.GONE);
            try {
                pdfView.fromStream(inputStream)
                        .defaultPage(pageNumber)
                        .onPageChange(this)
                        .load();
            } catch (Exception ex) {

                tv_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("Corrupted PDF ");
            }
        } else {
            frame2.setVisibility(View.VISIBLE);
            tv_loading.setText(R.string.try_again);
        }

    }

}

/*
 * Stand-in for the PDF viewer library (com.github.barteksc.pdfviewer), written for this project:
 * the real view renders pages through native pdfium, which cannot load under Robolectric. This one
 * takes the file, counts its pages and shows which page is open; only the members the app uses.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows an opened PDF as its file name and "page / pages".
 */
public class PDFView extends FrameLayout {
    /**
     * A page object in the PDF's text; "/Type /Pages" (the page tree) does not count.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private TextView pageText;
    private File file;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageText = new TextView(context);
        addView(pageText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Starts the configuration for a file on disk; nothing is read until {@link Configurator#load()}.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * 已打开文件的页数
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * 当前页，从 0 开始
     */
    public int getCurrentPage() {
        return currentPage;
    }

    private void load(File file, int defaultPage) throws IOException {
        this.file = file;
        pageCount = countPages(file);
        // Like the real viewer, the default page counts from 0 and is kept within the document.
        currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
        pageText.setText(file.getName() + "  " + (pageCount == 0 ? 0 : currentPage + 1) + " / " + pageCount);
    }

    /**
     * Pages are counted by matching page objects in the file's raw text, not by parsing the
     * document through pdfium as the library does.
     */
    private static int countPages(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < data.length) {
                int len = in.read(data, read, data.length - read);
                if (len < 0) {
                    break;
                }
                read += len;
            }
        } finally {
            in.close();
        }
        Matcher matcher = PAGE.matcher(new String(data, "ISO-8859-1"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * 打开文件的配置
     */
    public class Configurator {
        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * 打开后显示的页，从 0 开始
         */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * 读取文件并显示
         */
        public void load() {
            try {
                // The file is read and counted synchronously, so the page count and current page
                // are set as soon as load() returns. The library decodes in the background and
                // passes read errors to its error listener instead of throwing.
                PDFView.this.load(file, defaultPage);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }
}

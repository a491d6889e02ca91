/*
 * Stand-in for the PDF view's native renderer, com.shockwave.pdfium.PdfiumCore, whose Android
 * libraries do not load on the JVM that runs Robolectric. Registered in robolectric.properties for
 * every run of the app. Holds only the members that the view calls to show a document, and hands
 * the reading and drawing to PDFBox.
 */
package com.miratra.geomecanica.stubs;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {
    @RealObject
    private PdfiumCore core;
    private final Map<PdfDocument, PDDocument> documents = new HashMap<>();

    @Implementation
    protected synchronized PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument document = ReflectionHelpers.callConstructor(PdfDocument.class);
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            documents.put(document, Loader.loadPDF(in.readAllBytes(), password));
        }
        return document;
    }

    @Implementation
    protected synchronized int getPageCount(PdfDocument document) {
        return documents.get(document).getNumberOfPages();
    }

    /** The page's size in pixels at the screen density, as pdfium gives it. */
    @Implementation
    protected synchronized Size getPageSize(PdfDocument document, int page) {
        PDRectangle box = documents.get(document).getPage(page).getCropBox();
        int dpi = ReflectionHelpers.getField(core, "mCurrentDpi");
        return new Size((int) (box.getWidth() * dpi / 72), (int) (box.getHeight() * dpi / 72));
    }

    @Implementation
    protected long openPage(PdfDocument document, int page) {
        // Gives back the page index and opens nothing, unlike pdfium, which loads the page and
        // returns its handle.
        return page;
    }

    /** Draws the page scaled to sizeX by sizeY, its top-left corner at startX, startY of the bitmap. */
    @Implementation
    protected synchronized void renderPageBitmap(PdfDocument document, Bitmap bitmap, int page, int startX, int startY,
                                                 int sizeX, int sizeY, boolean renderAnnot) throws IOException {
        PDDocument pdf = documents.get(document);
        PDRectangle box = pdf.getPage(page).getCropBox();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setBackground(Color.WHITE);
        graphics.clearRect(0, 0, width, height);
        graphics.translate(startX, startY);
        // renderAnnot is ignored here, whereas pdfium draws annotations only when it is true.
        new PDFRenderer(pdf).renderPageToGraphics(page, graphics, sizeX / box.getWidth(), sizeY / box.getHeight());
        graphics.dispose();
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    @Implementation
    protected synchronized void closeDocument(PdfDocument document) throws IOException {
        documents.remove(document).close();
    }
}

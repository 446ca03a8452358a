/*
 * The answer of the image generation call: a list of generated images, each with its URL.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.adapter;

import java.util.ArrayList;
import java.util.List;

public class ImageResponse {
    private List<Image> data;

    public List<String> getUrls() {
        List<String> urls = new ArrayList<>();
        if (data != null) {
            for (Image image : data) {
                urls.add(image.url);
            }
        }
        return urls;
    }

    static class Image {
        String url;
    }
}

/*
 * Retrofit interface for two JSON POST calls, text completions and image generations. Paths are
 * relative to the client's base URL, and the caller passes the full Authorization header value
 * with each request.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.adapter.ImageResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OpenAiService {

    @POST("completions")
    Call<JsonObject> generateText(
            @Header("Authorization") String authorization,
            @Body JsonObject jsonObject
    );

    @POST("images/generations")
    Call<ImageResponse> generateImage(
            @Header("Authorization") String authorization,
            @Body JsonObject jsonObject
    );

}

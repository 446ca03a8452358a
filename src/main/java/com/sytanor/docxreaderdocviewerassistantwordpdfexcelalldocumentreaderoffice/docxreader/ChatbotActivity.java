/*
 * The home screen. A row for each document type opens ListFiles with the "param" extra that
 * ListFiles reads. Below them the assistant sends the typed prompt to OpenAiService: "Send" shows
 * the completion's text, "Image" downloads and shows the generated image. The service's base URL
 * and API key come from the "base_url" and "api_key" preferences, with string resources as
 * defaults.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.adapter.ImageResponse;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding.ItemDocTypesBinding;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model.DocumentTypes;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model.OpenAiService;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.utility.PhUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChatbotActivity extends AppCompatActivity {

    // the "param" value ListFiles reads for each row, in the order of TITLES
    static final String[] PARAMS = {"Docx", "PDF", "PPT", "Excel", "Text", "searchall", "favorites", "recent"};
    /**
     * The loop in onCreate indexes TITLES by PARAMS positions, so the two arrays must stay the
     * same length and in the same order.
     */
    static final int[] TITLES = {R.string.type_word, R.string.type_pdf, R.string.type_ppt, R.string.type_excel,
            R.string.type_text, R.string.type_all, R.string.type_favorites, R.string.type_recent};

    EditText etPrompt;
    TextView tvReply;
    ImageView ivResult;
    /**
     * The service and the authorization header are built once in onCreate, so a change to the
     * "base_url" or "api_key" preference only takes effect when the activity is created again.
     */
    OpenAiService service;
    String authorization;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatbot);

        LinearLayout docTypes = findViewById(R.id.docTypes);
        for (int i = 0; i < PARAMS.length; i++) {
            DocumentTypes type = new DocumentTypes(R.drawable.ic_doc, getString(TITLES[i]), 0);
            // Passing true as the last argument attaches each row to docTypes, so nothing else
            // needs to add it.
            ItemDocTypesBinding binding = ItemDocTypesBinding.inflate(getLayoutInflater(), docTypes, true);
            binding.ivDoc.setImageResource(type.getImage());
            binding.tvTitle.setText(type.getTitle());
            // The loop index changes on every pass and cannot be captured by the lambda, so each
            // row's param is copied into its own effectively final local.
            String param = PARAMS[i];
            binding.getRoot().setOnClickListener(view -> startActivity(new Intent(this, ListFiles.class).putExtra("param", param)));
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Retrofit rejects a base URL whose path does not end in '/', so the preference or
        // resource value must end with one or build() throws.
        service = new Retrofit.Builder()
                .baseUrl(prefs.getString("base_url", getString(R.string.openai_base_url)))
                .addConverterFactory(GsonConverterFactory.create())
                // answers are shown on the main thread
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build()
                .create(OpenAiService.class);
        authorization = "Bearer " + prefs.getString("api_key", getString(R.string.openai_api_key));

        etPrompt = findViewById(R.id.etPrompt);
        tvReply = findViewById(R.id.tvReply);
        ivResult = findViewById(R.id.ivResult);
        findViewById(R.id.btnSend).setOnClickListener(view -> generateText());
        findViewById(R.id.btnImage).setOnClickListener(view -> generateImage());
    }

    // the helper's main activity: it shows the rate dialog or the exit ad and says whether to close
    @Override
    public void onBackPressed() {
        if (PhUtils.onMainActivityBackPressed(this)) {
            super.onBackPressed();
        }
    }

    /**
     * The returned text is trimmed, and an empty prompt shows the toast here. The callers still
     * check for emptiness and stop before sending a request.
     */
    private String prompt() {
        String prompt = etPrompt.getText().toString().trim();
        if (prompt.isEmpty()) {
            Toast.makeText(this, getString(R.string.empty_prompt), Toast.LENGTH_SHORT).show();
        }
        return prompt;
    }

    private void showError(String message) {
        tvReply.setText(getString(R.string.assistant_error, message));
    }

    private void generateText() {
        String prompt = prompt();
        if (prompt.isEmpty()) return;
        JsonObject body = new JsonObject();
        body.addProperty("model", "gpt-3.5-turbo-instruct");
        body.addProperty("prompt", prompt);
        body.addProperty("max_tokens", 256);
        // The body asks for at most 256 tokens of completion text for the prompt.
        service.generateText(authorization, body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // The reply text is taken from choices[0].text, so a response like
                    // {"choices":[{"text":" Hi\n"}]} shows "Hi". An error response has a null
                    // body, and any missing piece throws a RuntimeException, which shows the HTTP
                    // code instead.
                    tvReply.setText(response.body().getAsJsonArray("choices").get(0).getAsJsonObject().get("text").getAsString().trim());
                } catch (RuntimeException e) {
                    showError("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // This is called for network failures and for bodies that cannot be converted.
                showError(t.getMessage());
            }
        });
    }

    private void generateImage() {
        String prompt = prompt();
        if (prompt.isEmpty()) return;
        JsonObject body = new JsonObject();
        body.addProperty("prompt", prompt);
        body.addProperty("n", 1);
        body.addProperty("size", "256x256");
        service.generateImage(authorization, body).enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                // A non-2xx response has a null body, which is treated like an answer with no
                // images.
                List<String> urls = response.body() == null ? List.of() : response.body().getUrls();
                if (urls.isEmpty()) {
                    showError("HTTP " + response.code());
                    return;
                }
                String url = urls.get(0);
                // the image is downloaded off the main thread
                new Thread(() -> {
                    try (InputStream in = new URL(url).openStream()) {
                        // decodeStream returns null for data it cannot decode, and that null
                        // clears the image view.
                        Bitmap image = BitmapFactory.decodeStream(in);
                        runOnUiThread(() -> ivResult.setImageBitmap(image));
                    } catch (Exception e) {
                        runOnUiThread(() -> showError(e.getMessage()));
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                showError(t.getMessage());
            }
        });
    }
}

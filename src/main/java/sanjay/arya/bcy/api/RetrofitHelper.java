/*
 * Builds a Retrofit client on BCY.base_url with Gson JSON conversion and exposes its generated
 * ApiService through the public field.
 */
package sanjay.arya.bcy.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import sanjay.arya.bcy.BCY;

public class RetrofitHelper {
    Retrofit retrofit;
    public ApiService apiService;

    public RetrofitHelper() {
        // Disabling HTML escaping keeps characters like < and & literal when Gson serializes.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(BCY.base_url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiService = retrofit.create(ApiService.class);
    }
}

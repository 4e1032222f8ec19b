/*
 * Declares two GET endpoints returning Topic lists, each authenticated by an api_token query
 * parameter.
 */
package sanjay.arya.bcy.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import sanjay.arya.bcy.model.Topic;

public interface ApiService {
    @GET("/api/topics")
    Call<List<Topic>> topics (@Query("time") String timestamp, @Query(value="api_token",encoded = true) String auth);
    @GET("/api/checkin")
    Call<List<Topic>> checkin (@Query("email") String email, @Query(value="api_token",encoded = true) String auth);
}

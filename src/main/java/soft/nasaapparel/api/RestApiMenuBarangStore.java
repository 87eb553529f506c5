/*
 * Retrofit builds an implementation of this interface from the annotations. With the client from
 * RetroServer.getClient, each relative path resolves against base_url_andro, and Gson parses the
 * replies. The GET calls send no parameters, and the POST calls send their arguments as form
 * fields.
 */
package soft.nasaapparel.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import soft.nasaapparel.model.ResponseModelMenuBarangStore;
import soft.nasaapparel.model.ResponseModelSukses;

public interface RestApiMenuBarangStore {
    @GET("data_barang_store.php")
    Call<ResponseModelMenuBarangStore> getData();

    @GET("data_barang_jenis.php")
    Call<ResponseModelMenuBarangStore> getJenis();

    @FormUrlEncoded
    @POST("data_barang_store_jenis.php")
    Call<ResponseModelMenuBarangStore> getBarangJenis(@Field("jenis") String jenis);

    @FormUrlEncoded
    @POST("data_barang_store_like.php")
    Call<ResponseModelMenuBarangStore> getDataLike(@Field("idus") String idus);

    /**
     * setLike, setUnLike and getLike send the same idus and idbrg pair and differ only in path;
     * their reply carries just kode and pesan.
     */
    @FormUrlEncoded
    @POST("set_like.php")
    Call<ResponseModelSukses> setLike(@Field("idus") String idus,
                                      @Field("idbrg") String idbrg);

    @FormUrlEncoded
    @POST("set_unlike.php")
    Call<ResponseModelSukses> setUnLike(@Field("idus") String idus,
                                      @Field("idbrg") String idbrg);

    @FormUrlEncoded
    @POST("get_like.php")
    Call<ResponseModelSukses> getLike(@Field("idus") String idus,
                                      @Field("idbrg") String idbrg);

    @GET("data_case_kosong.php")
    Call<ResponseModelMenuBarangStore> getCaseKosong();
}

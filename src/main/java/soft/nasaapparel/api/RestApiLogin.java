/*
 * Declares a Retrofit call that form-encodes us and pass into a POST to login.php and parses the
 * JSON reply into ResponseModelLogin.
 */
package soft.nasaapparel.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import soft.nasaapparel.model.ResponseModelLogin;

public interface RestApiLogin {
    @FormUrlEncoded
    @POST("login.php")
    Call<ResponseModelLogin> setLogin(@Field("us") String us,
                                      @Field("pass") String pass);

}

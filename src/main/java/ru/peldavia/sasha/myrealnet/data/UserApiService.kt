/*
 * Declares the Retrofit calls of the user account API. Every method is a suspend POST to the same
 * lk/lk.php path, so only the JSON body type tells the server which operation is meant. Most calls
 * reuse UserDataRequest, and callers read the typed Response for status and body.
 */
package ru.peldavia.sasha.myrealnet.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserApiService {
    /**
     * Only this call sets explicit JSON Content-Type and Accept headers; the other methods send
     * none of their own.
     */
    @Headers("Content-Type: application/json","Accept: application/json")
    @POST("lk/lk.php")
    suspend fun getData(
        @Body requestBody: UserDataRequest,
    ): Response<UserData>
    @POST("lk/lk.php")
    suspend fun doLogin(
        @Body req: LoginRequest,
    ): Response<LoginResponse>
    /**
     * Declares no return type, so callers get no response body or status back.
     */
    @POST("lk/lk.php")
    suspend fun sendLogout(
        @Body req: UserDataRequest,
    )
    /**
     * Answers with the same LoginResponse type as doLogin.
     */
    @POST("lk/lk.php")
    suspend fun sendRenew(
        @Body req: UserDataRequest,
    ): Response<LoginResponse>
    @POST("lk/lk.php")
    suspend fun getMessages(
        @Body req: UserDataRequest,
    ): Response<MessagesList>
    /**
     * Replies with a MessagesList, the same type getMessages returns.
     */
    @POST("lk/lk.php")
    suspend fun deleteMessages(
        @Body req: DeleteMessagesRequest,
    ): Response<MessagesList>
    @POST("lk/lk.php")
    suspend fun getTariffList(
        @Body req: UserDataRequest,
    ): Response<TariffList>
    @POST("lk/lk.php")
    suspend fun changeTariff(
        @Body req: ChangeTariffRequest,
    ): Response<CommonResponse>
    @POST("lk/lk.php")
    suspend fun checkMessages(
        @Body req: UserDataRequest,
    ): Response<CheckMessagesResponse>
    @POST("lk/lk.php")
    suspend fun setMessageRead(
        @Body req: SetMessRead,
    ): Response<CommonResponse>
}

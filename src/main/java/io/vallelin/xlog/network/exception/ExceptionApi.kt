/*
 * Declares the Retrofit endpoint that posts an ExceptionBody to sdk-logs and emits the response,
 * which has no body.
 */
package io.vallelin.xlog.network.exception

import io.vallelin.xlog.data.ExceptionBody
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ExceptionApi {

  @POST("sdk-logs")
  fun sendExceptions(@Body exceptionBody: ExceptionBody): Observable<Response<Void>>
}

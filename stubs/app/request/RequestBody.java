// Stand-in for gRPC OkHttp's internal proxy HttpUrl (io.grpc.okhttp.internal; gRPC is not served
// here) under the renamed name the app's merged app.net.TaggedDelegate uses. Only its type is used.
package app.request;

/**
 * Stand-in for the URL of a proxy CONNECT request.
 */
public class RequestBody {
}

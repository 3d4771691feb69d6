// Replacement of ksoap2's SoapEnvelope under the name the code calls (c.b.RequestParams, the request envelope that WSCache passes on); chain c.b.b_2 <- RequestParams.
package c.b;

public class RequestParams extends b_2 {
    public RequestParams(int version) {
        super(version);
    }
}

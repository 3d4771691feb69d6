// Replacement of ksoap2's SoapSerializationEnvelope under the short name the code calls (c.b.a.p); the work is in org.ksoap2.serialization.SoapSerializationEnvelope.
package c.b.a;

public class p extends org.ksoap2.serialization.SoapSerializationEnvelope {
    public p(int version) {
        super(version);
    }
}

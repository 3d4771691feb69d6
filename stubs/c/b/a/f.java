// Replacement of ksoap2's KvmSerializable under the name the code calls (c.b.a.f).
package c.b.a;

public interface f extends org.ksoap2.serialization.KvmSerializable {
}

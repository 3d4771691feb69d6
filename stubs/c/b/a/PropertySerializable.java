// Replacement of ksoap2's KvmSerializable under the name the code calls (c.b.a.PropertySerializable).
package c.b.a;

public interface PropertySerializable extends org.ksoap2.serialization.KvmSerializable {
}

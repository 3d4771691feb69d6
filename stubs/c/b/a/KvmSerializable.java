// Replacement of ksoap2's KvmSerializable under the name the code calls (c.b.a.KvmSerializable).
package c.b.a;

public interface KvmSerializable extends org.ksoap2.serialization.KvmSerializable {
}

// Replacement of ksoap2's KvmSerializable under the name the code calls (c.b.a.PropertyContainer).
package c.b.a;

public interface PropertyContainer extends org.ksoap2.serialization.KvmSerializable {
}

// Replacement of ksoap2's PropertyInfo under the name the code calls (c.b.a.PropertyDescriptor); one of the PropertyInfo chain m <- org PropertyInfo <- c.b.a.PropertyInfo <- PropertyDescriptor <- PropertyMeta <- SoapProperty.
package c.b.a;

public class PropertyDescriptor extends PropertyInfo {
}

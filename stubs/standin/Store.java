// Stand-in backend's in-memory store: named tables of rows (field name to text), seeded from the data files.
package standin;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tables of rows; a row is a map of field name to text. Safe for the server's threads. */
public class Store {

    private final Map<String, Table> tables = new LinkedHashMap<>();

    /** The table with this name, created empty on first use. */
    public synchronized Table table(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table();
            tables.put(name, table);
        }
        return table;
    }

    /** The table with this name, filled from seed elements when it is first made. */
    public synchronized Table table(String name, List<Element> seed) {
        boolean fresh = !tables.containsKey(name);
        Table table = table(name);
        if (fresh) {
            for (Element element : seed) {
                table.add(row(element));
            }
        }
        return table;
    }

    /** A row of an element: its attributes and the text of its children that hold only text. */
    public static Map<String, String> row(Element element) {
        Map<String, String> row = new LinkedHashMap<>();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attr = (Attr) attributes.item(i);
            row.put(attr.getName(), attr.getValue());
        }
        for (Element child : children(element)) {
            if (children(child).isEmpty()) {
                row.put(child.getTagName(), child.getTextContent().trim());
            }
        }
        return row;
    }

    /** The child elements of an element. */
    public static List<Element> children(Element element) {
        List<Element> list = new ArrayList<>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                list.add((Element) node);
            }
        }
        return list;
    }

    public static class Table {
        private final List<Map<String, String>> rows = new ArrayList<>();
        private int lastId;

        /** Adds a row; a row without "id" gets the next free one. Returns the row. */
        public synchronized Map<String, String> add(Map<String, String> row) {
            String id = row.get("id");
            if (id == null) {
                row.put("id", String.valueOf(++lastId));
            } else if (id.matches("\\d+")) {
                lastId = Math.max(lastId, Integer.parseInt(id));
            }
            rows.add(row);
            return row;
        }

        /** The first row whose fields have these values (pairs of field, value), or null. */
        public synchronized Map<String, String> find(String... fieldsAndValues) {
            List<Map<String, String>> all = findAll(fieldsAndValues);
            return all.isEmpty() ? null : all.get(0);
        }

        /** Every row whose fields have these values (pairs of field, value), in insertion order. */
        public synchronized List<Map<String, String>> findAll(String... fieldsAndValues) {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> row : rows) {
                boolean match = true;
                for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
                    String value = row.get(fieldsAndValues[i]);
                    if (value == null ? fieldsAndValues[i + 1] != null : !value.equals(fieldsAndValues[i + 1])) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    found.add(row);
                }
            }
            return found;
        }

        public synchronized boolean remove(Map<String, String> row) {
            return rows.remove(row);
        }

        public synchronized int size() {
            return rows.size();
        }
    }
}

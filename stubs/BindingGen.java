/*
 * Stand-in for the data-binding compiler (not served), run at build time by stubs/build-res.sh as
 * a single-file program: java stubs/BindingGen.java RES_IN RES_OUT JAVA_OUT.
 * It copies the resources from RES_IN to RES_OUT; a layout whose root is <layout> is written as its
 * plain view tree (the <layout>/<data> wrapper stripped, the root tagged "layout/NAME_0", as the
 * real tooling does), and gets a class in package binding: one public final field per view id
 * (the id in camelCase, typed by its tag), getRoot from ViewDataBinding, bind and inflate.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BindingGen {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        File resIn = new File(args[0]);
        File resOut = new File(args[1]);
        File javaOut = new File(args[2], "binding");
        javaOut.mkdirs();
        for (File dir : resIn.listFiles()) {
            File outDir = new File(resOut, dir.getName());
            outDir.mkdirs();
            for (File f : dir.listFiles()) {
                File out = new File(outDir, f.getName());
                if (dir.getName().startsWith("layout") && f.getName().endsWith(".xml")) {
                    layout(f, out, javaOut);
                } else {
                    Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void layout(File in, File out, File javaOut) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(in);
        Element top = doc.getDocumentElement();
        if (!top.getTagName().equals("layout")) {
            Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        String name = in.getName().substring(0, in.getName().length() - 4);
        String className = camel(name, true) + "Binding";
        Element root = null;
        for (Node n = top.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            if (e.getTagName().equals("data")) {
                if (e.hasAttribute("class")) {
                    // The class attribute becomes the simple class name exactly as written; the
                    // data-binding compiler instead takes the package from a dotted value.
                    className = e.getAttribute("class");
                }
            } else {
                root = e;
            }
        }
        NamedNodeMap attrs = top.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            if (a.getNodeName().startsWith("xmlns")) {
                root.setAttribute(a.getNodeName(), a.getNodeValue());
            }
        }
        if (!root.hasAttributeNS(ANDROID, "tag")) {
            root.setAttributeNS(ANDROID, "android:tag", "layout/" + name + "_0");
        }
        Document plain = factory.newDocumentBuilder().newDocument();
        plain.appendChild(plain.importNode(root, true));
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(plain), new StreamResult(out));

        Map<String, String> fields = new LinkedHashMap<>();
        collect(root, fields);
        writeBinding(javaOut, className, name, fields);
    }

    private static void collect(Element e, Map<String, String> fields) {
        String id = e.getAttributeNS(ANDROID, "id");
        if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            fields.put(id.substring(id.indexOf('/') + 1), type(e.getTagName()));
        }
        NodeList children = e.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                collect((Element) children.item(i), fields);
            }
        }
    }

    private static String type(String tag) {
        if (tag.contains(".")) {
            return tag;
        }
        switch (tag) {
            case "View":
            case "ViewGroup":
            case "ViewStub":
            case "SurfaceView":
            case "TextureView":
                return "android.view." + tag;
            case "WebView":
                return "android.webkit." + tag;
            default:
                return "android.widget." + tag;
        }
    }

    private static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        for (String part : s.split("_")) {
            if (part.isEmpty()) {
                continue;
            }
            b.append(b.length() == 0 && !upper ? part.substring(0, 1) : part.substring(0, 1).toUpperCase())
                    .append(part.substring(1));
        }
        return b.toString();
    }

    private static void writeBinding(File dir, String cls, String layout, Map<String, String> fields)
            throws IOException {
        StringBuilder b = new StringBuilder();
        b.append("// Made by stubs/BindingGen.java from res/layout/").append(layout).append(".xml.\n");
        // Every binding class goes in package binding, whereas the data-binding compiler puts it
        // in the module's package plus .databinding.
        b.append("package binding;\n\n");
        b.append("import android.databinding.DataBindingComponent;\n");
        b.append("import android.databinding.DataBindingUtil;\n");
        b.append("import android.databinding.ViewDataBinding;\n");
        b.append("import android.view.LayoutInflater;\n");
        b.append("import android.view.View;\n");
        b.append("import android.view.ViewGroup;\n\n");
        b.append("public class ").append(cls).append(" extends ViewDataBinding {\n");
        for (Map.Entry<String, String> f : fields.entrySet()) {
            b.append("    public final ").append(f.getValue()).append(' ')
                    .append(camel(f.getKey(), false)).append(";\n");
        }
        b.append("\n    protected ").append(cls).append("(DataBindingComponent bindingComponent, View root) {\n");
        b.append("        super(bindingComponent, root, 0);\n");
        for (Map.Entry<String, String> f : fields.entrySet()) {
            b.append("        this.").append(camel(f.getKey(), false)).append(" = (").append(f.getValue())
                    .append(") root.findViewById(thwy.cust.android.R.id.").append(f.getKey()).append(");\n");
        }
        b.append("    }\n\n");
        // Only this inflate and the bind below are written; the compiler's classes also offer
        // inflate(LayoutInflater), bind(View) and overloads taking a DataBindingComponent.
        b.append("    public static ").append(cls)
                .append(" inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {\n");
        b.append("        return DataBindingUtil.inflate(inflater, thwy.cust.android.R.layout.").append(layout)
                .append(", root, attachToRoot);\n    }\n\n");
        b.append("    public static ").append(cls)
                .append(" bind(View view, DataBindingComponent bindingComponent) {\n");
        // The android.databinding compiler's bind first checks that the view's tag is
        // layout/NAME_0 and throws a RuntimeException when it differs; this one binds whatever
        // view it is given.
        b.append("        return new ").append(cls).append("(bindingComponent, view);\n    }\n}\n");
        Files.write(new File(dir, cls + ".java").toPath(), b.toString().getBytes(StandardCharsets.UTF_8));
    }
}

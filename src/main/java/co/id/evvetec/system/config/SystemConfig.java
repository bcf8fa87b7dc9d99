package co.id.evvetec.system.config;

import java.io.File;
import java.io.IOException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class SystemConfig {

    private static final SystemConfig mInstance = new SystemConfig();

    public static SystemConfig getInstance() {
        return mInstance;
    }

    /**
     * @param pName path of the settings file without its .xml ending, relative to the working directory
     */
    public NameSpace getNameSpace(String pName) {
        try {
            return new NameSpace(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(pName + ".xml")));
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            throw new IllegalStateException("cannot read " + pName + ".xml", ex);
        }
    }

    public static class NameSpace {

        private final Document mDocument;

        private NameSpace(Document pDocument) {
            this.mDocument = pDocument;
        }

        /**
         * @return the text of the first &lt;pKey&gt; inside the first &lt;pNode&gt;
         */
        public String getNodeStringValue(String pNode, String pKey) {
            Element tNode = (Element) mDocument.getElementsByTagName(pNode).item(0);
            return tNode.getElementsByTagName(pKey).item(0).getTextContent().trim();
        }
    }
}

/*
 * Builds and reads the XML bodies of a multipart upload: one method writes the completion request
 * listing each part's number and ETag, and the other pulls the upload id out of an initiation
 * response.
 */
package com.nd.smartcan.content.s3.utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlParse {

    public static String getCompleteMultipartXmlStream(
            Map<Integer, String> list) {
        StringBuffer sb = new StringBuffer();
        sb.append("<CompleteMultipartUpload>");
        // Part numbers are 1-based, so the map must hold keys 1 to size. For example, a map of 3
        // entries yields parts 1, 2, 3, and a missing key is written as the text null.
        for (int i = 0; i < list.size(); i++) {
            sb.append("<Part>");
            sb.append("<PartNumber>").append(i + 1).append("</PartNumber>");
            sb.append("<ETag>").append(list.get(i + 1)).append("</ETag>");
            sb.append("</Part>");
        }
        sb.append("</CompleteMultipartUpload>");
        return sb.toString();
    }

    public static String getUploadId(String uploadIdXml)
            throws ParserConfigurationException, IOException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // 禁止外部实体，防止XXE
        factory.setExpandEntityReferences(false);
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // 解析器不支持该特性时仅依赖不展开实体
        }
        Document doc = factory
                .newDocumentBuilder()
                .parse(new InputSource(new StringReader(uploadIdXml)));
        NodeList node = doc.getElementsByTagName("UploadId");
        // Takes the text of the first UploadId element, so the response must contain one with a
        // text child.
        return node.item(0).getFirstChild().getNodeValue();
    }

}

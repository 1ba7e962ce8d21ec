/*
 * Keeps one process-wide DocumentInterface in a static field. It is null until set, and each set
 * replaces the previous one.
 */
package com.torsavio.document;

public class DocumentManage {

    public static DocumentInterface documentInterface ;

    public static DocumentInterface getDocumentInterface() {
        return documentInterface;
    }

    public static void setDocumentInterface(DocumentInterface documentInterface) {
        DocumentManage.documentInterface = documentInterface;
    }
}

/*
 * CXF outbound interceptor that, while IS_SIGN_OUT_XML is on, signs the response before it is
 * sent. It serializes the SOAP Body and reparses it into a standalone document. It then has the
 * crypto client sign the Body's first element and replaces the Body contents with the signed
 * element. If the crypto service cannot be reached, the failure is only logged; other errors
 * become the system fault.
 */
package com.valritix.opc.report.service.interceptor;

import com.valritix.opc.report.service.interceptor.common.BaseInterceptor;

import java.io.ByteArrayInputStream;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPMessage;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.remoting.RemoteAccessException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SecurityOutInterceptor extends BaseInterceptor {
    private Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    public SecurityOutInterceptor() {
        super(Phase.PRE_PROTOCOL_ENDING);
    }

    @Override
    public void handleMessage(SoapMessage message) throws Fault {
        try {
            if (IS_SIGN_OUT_XML) {
                SOAPMessage soapMess = message.getContent(SOAPMessage.class);
                // A message without SOAPMessage content throws here, and the error ends as the
                // system fault.
                SOAPBody body = soapMess.getSOAPPart().getEnvelope().getBody();
                // Parsing a separate copy means the signing steps edit only that copy, and the
                // live message changes only at removeContents.
                Document inputBody = dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(nodeToString(body).getBytes("UTF-8")));
                //Подписываем содержимое Body
                Document docResult = signNodeByCriteria(inputBody);
                //Подменяем результат в сообщении
                body.removeContents();
                // docResult's root is the signed response element itself, so it becomes the Body's
                // only content.
                body.addDocument(docResult);
                // Saving the changes makes the message use the modified Body when it is written
                // out.
                soapMess.saveChanges();
            }
        } catch (RemoteAccessException ex) {
            // If the failure comes from the signing call, removeContents has not run yet, so the
            // Body is unchanged and the response goes out unsigned.
            logger.error("Крипто сервис недоступен.", ex);
        } catch (Exception se) {
            logger.error(se.getMessage(), se);
            throw new Fault(FAULT_SYSTEM_EXCEPTION);
        }
    }

    //В данном случае, берем всегда первый элемент Body и подписываем его(ResponseType)
    public Document signNodeByCriteria(Document doc) throws Exception {
        // doc's root is the Body element, and its first child is taken as the response element.
        // This holds only if no whitespace text node comes before that element.
        Node beforeSignedNode = doc.getFirstChild().getFirstChild();
        // The crypto client returns the signed XML as bytes, which are parsed back into DOM below.
        byte[] signed = cryptoServiceClient.signXml(nodeToString(beforeSignedNode).getBytes("UTF-8"));
        Document xmlDoc = dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(signed));
        // The signed root comes from another Document, so it must be imported (deep) before it can
        // be inserted into doc.
        Node newNode = doc.importNode(xmlDoc.getChildNodes().item(0), true);
        Node parent = beforeSignedNode.getParentNode();
        // After the swap, the Body's first child is the signed element, which is then serialized
        // and reparsed so the caller gets it as the root of a new document.
        parent.replaceChild(newNode, beforeSignedNode);

        //Перепарсиваем подписанный элемент в новый документ
        return dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(nodeToString(doc.getFirstChild().getFirstChild()).getBytes("UTF-8")));
    }



}

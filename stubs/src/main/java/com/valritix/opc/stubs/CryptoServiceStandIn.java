/*
 * Stand-in for the outside crypto service (ru.bss_s.cryptoservice._1.CryptoServicePortType) through
 * which the report service checks the signatures of requests and signs its responses. That service
 * cannot be had here. This one is a JAX-WS service published on localhost that does real XML-DSig
 * with the JDK (javax.xml.crypto) and an RSA key made at start: signXml returns the element with an
 * enveloped ds:Signature, checkXml verifies every ds:Signature in the element against that key and
 * answers VALID, INVALID (a signature does not verify), NOT_SIGNED (none found) or ERROR (not XML).
 */
package com.valritix.opc.stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Collections;

import javax.jws.WebService;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.crypto.KeySelector;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.Endpoint;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import ru.bss_s.cryptoservice._1.CheckXmlResponse;
import ru.bss_s.cryptoservice._1.CryptoServicePortType;

@WebService(serviceName = "CryptoService", portName = "CryptoServicePort",
        targetNamespace = "http://bss-s.ru/cryptoservice/1",
        endpointInterface = "ru.bss_s.cryptoservice._1.CryptoServicePortType")
public class CryptoServiceStandIn implements CryptoServicePortType {

    /** Where the report service looks for it by default (crypto.service.url). */
    public static final String ADDRESS = System.getProperty("crypto.address", "http://localhost:8090/crypto");

    public static final String VALID = "VALID";
    public static final String INVALID = "INVALID";
    public static final String NOT_SIGNED = "NOT_SIGNED";
    public static final String ERROR = "ERROR";

    private final XMLSignatureFactory signatureFactory = XMLSignatureFactory.getInstance("DOM");
    private final KeyPair keyPair;

    public CryptoServiceStandIn() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
    }

    /** Publishes a new stand-in at the address, e.g. http://localhost:8090/crypto. */
    public static Endpoint publish(String address) throws Exception {
        Endpoint endpoint = Endpoint.publish(address, new CryptoServiceStandIn());
        System.out.println("Crypto service stand-in: " + address + "?wsdl");
        return endpoint;
    }

    @Override
    public byte[] signXml(byte[] xml) {
        try {
            Document doc = parse(xml);
            Reference reference = signatureFactory.newReference("",
                    signatureFactory.newDigestMethod(DigestMethod.SHA256, null),
                    Arrays.asList(
                            signatureFactory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
                            signatureFactory.newTransform(CanonicalizationMethod.EXCLUSIVE, (TransformParameterSpec) null)),
                    null, null);
            SignedInfo signedInfo = signatureFactory.newSignedInfo(
                    signatureFactory.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE,
                            (C14NMethodParameterSpec) null),
                    signatureFactory.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null),
                    Collections.singletonList(reference));
            KeyInfoFactory keyInfoFactory = signatureFactory.getKeyInfoFactory();
            KeyInfo keyInfo = keyInfoFactory.newKeyInfo(
                    Collections.singletonList(keyInfoFactory.newKeyValue(keyPair.getPublic())));
            DOMSignContext signContext = new DOMSignContext(keyPair.getPrivate(), doc.getDocumentElement());
            signContext.setDefaultNamespacePrefix("ds");
            signatureFactory.newXMLSignature(signedInfo, keyInfo).sign(signContext);
            return serialize(doc);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot sign: " + e.getMessage(), e);
        }
    }

    @Override
    public CheckXmlResponse checkXml(byte[] xml) {
        CheckXmlResponse response = new CheckXmlResponse();
        response.setResultCode(check(xml));
        return response;
    }

    private String check(byte[] xml) {
        Document doc;
        try {
            doc = parse(xml);
        } catch (Exception e) {
            return ERROR;
        }
        NodeList signatures = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
        if (signatures.getLength() == 0) {
            return NOT_SIGNED;
        }
        try {
            for (int i = 0; i < signatures.getLength(); i++) {
                DOMValidateContext context = new DOMValidateContext(
                        KeySelector.singletonKeySelector(keyPair.getPublic()), signatures.item(i));
                if (!signatureFactory.unmarshalXMLSignature(context).validate(context)) {
                    return INVALID;
                }
            }
            return VALID;
        } catch (Exception e) {
            return INVALID;
        }
    }

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    private static byte[] serialize(Document doc) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }
}

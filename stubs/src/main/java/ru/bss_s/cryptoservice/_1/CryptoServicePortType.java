/*
 * Stand-in for the port type of the outside crypto service (signature check and signing of XML),
 * whose contract cannot be had here. Only the two operations the report service calls.
 */
package ru.bss_s.cryptoservice._1;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(name = "CryptoServicePortType", targetNamespace = "http://bss-s.ru/cryptoservice/1")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
        ObjectFactory.class
})
public interface CryptoServicePortType {

    /**
     * @param xml the XML element (UTF-8) whose ds:Signature is to be checked
     * @return returns CheckXmlResponse, result code "VALID" for a good signature
     */
    @WebMethod(action = "urn:checkXml")
    @WebResult(name = "checkXmlResponse", targetNamespace = "http://bss-s.ru/cryptoservice/1", partName = "response")
    public CheckXmlResponse checkXml(
            @WebParam(name = "checkXmlRequest", targetNamespace = "http://bss-s.ru/cryptoservice/1", partName = "xml")
                    byte[] xml);

    /**
     * @param xml the XML element (UTF-8) to sign
     * @return returns the same element with an enveloped ds:Signature
     */
    @WebMethod(action = "urn:signXml")
    @WebResult(name = "signXmlResponse", targetNamespace = "http://bss-s.ru/cryptoservice/1", partName = "signedXml")
    public byte[] signXml(
            @WebParam(name = "signXmlRequest", targetNamespace = "http://bss-s.ru/cryptoservice/1", partName = "xml")
                    byte[] xml);
}

/*
 * Stand-in: namespace of the outside crypto service's types.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://bss-s.ru/cryptoservice/1", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package ru.bss_s.cryptoservice._1;

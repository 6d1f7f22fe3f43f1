<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.editSystemProperty.title"/></h1>
<c:url var="saveUrl" value="/editSystemProperty.html"/>
<form:form modelAttribute="systemProperty" method="post" action="${saveUrl}">
    <div class="field">
        <form:label path="code"><spring:message code="systemProperty.validation.field.code"/></form:label>
        <form:hidden path="code"/><c:out value="${systemProperty.code}"/>
        <form:errors path="code" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="value"><spring:message code="systemProperty.validation.field.value"/></form:label>
        <form:input path="value" size="80"/>
        <form:errors path="value" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="description"><spring:message code="systemProperty.validation.field.name"/></form:label>
        <form:input path="description" size="80"/>
        <form:errors path="description" cssClass="errors"/>
    </div>
    <button type="submit"><spring:message code="opc.page.button.save"/></button>
    <a href="<c:url value="/systemProperties.html"/>"><spring:message code="opc.page.button.cancel"/></a>
</form:form>
</body>
</html>

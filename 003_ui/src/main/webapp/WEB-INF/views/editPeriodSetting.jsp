<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.editPeriodSetting.title"/></h1>
<c:url var="saveUrl" value="/editPeriodSetting.html"/>
<form:form modelAttribute="periodSetting" method="post" action="${saveUrl}">
    <div class="field">
        <form:label path="delay"><spring:message code="opc.page.editPeriodSetting.label.delay.field"/></form:label>
        <form:input path="delay"/>
        <form:errors path="delay" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="interval"><spring:message code="opc.page.editPeriodSetting.label.interval.field"/></form:label>
        <form:input path="interval"/>
        <form:errors path="interval" cssClass="errors"/>
    </div>
    <button type="submit"><spring:message code="opc.page.button.save"/></button>
</form:form>
</body>
</html>

<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.exportTasks.title"/></h1>
<c:url var="exportUrl" value="/exportTasks.html"/>
<form:form modelAttribute="exportTask" method="post" action="${exportUrl}">
    <div class="field">
        <form:label path="startDate"><spring:message code="opc.page.exportTasks.label.startDate.field"/></form:label>
        <form:input path="startDate"/>
        <form:errors path="startDate" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="endDate"><spring:message code="opc.page.exportTasks.label.endDate.field"/></form:label>
        <form:input path="endDate"/>
        <form:errors path="endDate" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="provider"><spring:message code="opc.page.exportTasks.label.provider.field"/></form:label>
        <form:select path="provider" items="${bsProviders}"/>
        <form:errors path="provider" cssClass="errors"/>
    </div>
    <button type="submit"><spring:message code="opc.page.exportTasks.submit"/></button>
</form:form>
</body>
</html>

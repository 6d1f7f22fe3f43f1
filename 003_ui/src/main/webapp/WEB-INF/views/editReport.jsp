<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<%-- addReport.html (no guid yet) and editReport.html --%>
<c:choose>
    <c:when test="${not empty report.guid}">
        <h1><spring:message code="opc.page.editReport.title"/> «<c:out value="${reportName}"/>»</h1>
        <c:url var="saveUrl" value="/editReport.html"/>
    </c:when>
    <c:otherwise>
        <h1><spring:message code="opc.page.addReport.title"/></h1>
        <c:url var="saveUrl" value="/addReport.html"/>
    </c:otherwise>
</c:choose>
<form:form modelAttribute="report" method="post" action="${saveUrl}" enctype="multipart/form-data">
    <form:hidden path="guid"/>
    <div class="field">
        <form:label path="name"><spring:message code="report.validation.field.name"/></form:label>
        <form:input path="name" size="60"/>
        <form:errors path="name" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="description"><spring:message code="report.validation.field.description"/></form:label>
        <form:textarea path="description" rows="3" cols="60"/>
        <form:errors path="description" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="isActive"><spring:message code="opc.page.reports.isActive"/></form:label>
        <form:checkbox path="isActive"/>
    </div>
    <div class="field">
        <form:label path="isPersonal"><spring:message code="opc.page.reports.isPersonal"/></form:label>
        <form:checkbox path="isPersonal"/>
    </div>
    <div class="field">
        <label for="reportFile"><spring:message code="opc.page.editReport.reportFile"/></label>
        <input type="file" id="reportFile" name="reportFile" accept=".jasper"/>
        <form:errors path="reportFile" cssClass="errors"/>
        <c:if test="${not empty report.guid}"><spring:message code="opc.page.editReport.reportFile.keep"/></c:if>
    </div>
    <button type="submit"><spring:message code="opc.page.button.save"/></button>
</form:form>
<c:choose>
    <c:when test="${not empty report.guid}">
        <a href="<c:url value="/viewReport.html"><c:param name="guid" value="${report.guid}"/></c:url>"><spring:message code="opc.page.button.cancel"/></a>
    </c:when>
    <c:otherwise><a href="<c:url value="/reports.html"/>"><spring:message code="opc.page.button.cancel"/></a></c:otherwise>
</c:choose>
</body>
</html>

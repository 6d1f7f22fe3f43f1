<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.viewReport.title"/> «<c:out value="${reportName}"/>»</h1>
<table class="list">
    <tr><th><spring:message code="opc.page.reports.name"/></th><td><c:out value="${report.name}"/></td></tr>
    <tr><th><spring:message code="opc.page.reports.description"/></th><td><c:out value="${report.description}"/></td></tr>
    <tr><th><spring:message code="opc.page.reports.isActive"/></th><td><spring:message code="${report.isActive ? 'opc.page.yes' : 'opc.page.no'}"/></td></tr>
    <tr><th><spring:message code="opc.page.reports.isPersonal"/></th><td><spring:message code="${report.isPersonal ? 'opc.page.yes' : 'opc.page.no'}"/></td></tr>
    <tr><th><spring:message code="opc.page.viewReport.params"/></th>
        <td><c:forEach var="rp" items="${report.reportParams}" varStatus="s"><c:out value="${rp.label}"/> (<c:out value="${rp.name}"/>)<c:if test="${not s.last}">, </c:if></c:forEach></td></tr>
</table>
<p>
    <a href="<c:url value="/editReport.html"><c:param name="guid" value="${report.guid}"/></c:url>"><spring:message code="opc.page.reports.edit"/></a>
    <a href="<c:url value="/reportParams.html"><c:param name="reportGuid" value="${report.guid}"/></c:url>"><spring:message code="opc.page.reports.params"/></a>
    <a href="<c:url value="/deleteReport.html"><c:param name="guid" value="${report.guid}"/></c:url>"
       onclick="return confirm('<spring:message code="opc.page.reports.delete.confirm"/>');"><spring:message code="opc.page.reports.delete"/></a>
    <a href="<c:url value="/reports.html"/>"><spring:message code="opc.page.reports.toList"/></a>
</p>
</body>
</html>

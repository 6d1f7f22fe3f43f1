<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.viewRole.title"/></h1>
<table class="list">
    <tr><th><spring:message code="opc.page.role.code"/></th><td><c:out value="${role.code}"/></td></tr>
    <tr><th><spring:message code="opc.page.role.name"/></th><td><c:out value="${role.name}"/></td></tr>
</table>
<p>
    <a href="<c:url value="/roleReports.html"><c:param name="code" value="${role.code}"/></c:url>"><spring:message code="opc.page.roleReports.link"/></a>
    <a href="<c:url value="/roles.html"/>"><spring:message code="opc.page.roles.title"/></a>
</p>
</body>
</html>

<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.viewUser.title"/></h1>
<%-- changeUserPassword.html answers an unknown guid with this view and no user --%>
<c:if test="${not empty user}">
    <table class="list">
        <tr><th><spring:message code="opc.page.user.login"/></th><td><c:out value="${user.login}"/></td></tr>
        <tr><th><spring:message code="opc.page.user.lastName"/></th><td><c:out value="${user.lastName}"/></td></tr>
        <tr><th><spring:message code="opc.page.user.firstName"/></th><td><c:out value="${user.firstName}"/></td></tr>
        <tr><th><spring:message code="opc.page.user.secondName"/></th><td><c:out value="${user.secondName}"/></td></tr>
        <tr><th><spring:message code="opc.page.user.role"/></th><td><c:out value="${roleOptions[user.role]}"/></td></tr>
        <tr><th><spring:message code="opc.page.user.status"/></th><td><c:out value="${statusOptions[user.status]}"/></td></tr>
    </table>
    <p>
        <a href="<c:url value="/editUser.html"><c:param name="guid" value="${user.guid}"/></c:url>"><spring:message code="opc.page.viewUser.edit"/></a>
        <a href="<c:url value="/changeUserPassword.html"><c:param name="guid" value="${user.guid}"/></c:url>"><spring:message code="opc.page.viewUser.changePassword"/></a>
    </p>
</c:if>
<p><a href="<c:url value="/listUsers.html"/>"><spring:message code="opc.page.listUsers.title"/></a></p>
</body>
</html>

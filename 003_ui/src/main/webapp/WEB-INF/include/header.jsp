<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%-- Shared top of every page: title, the menu of the logged-in user by role, and the message of
     the request (spgMessageInfo) or of the redirect (flash attributes type and text). --%>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title><spring:message code="opc.page.title"/></title>
    <style>
        body { font-family: sans-serif; margin: 1em 2em; }
        .menu a { margin-right: 1em; }
        .message { padding: .5em; margin: 1em 0; border: 1px solid #999; }
        .message.error, .errors { color: #a00; }
        .message.info { color: #060; }
        table.list { border-collapse: collapse; }
        table.list td, table.list th { border: 1px solid #ccc; padding: .2em .5em; }
        form .field { margin: .5em 0; }
        form label { display: inline-block; min-width: 14em; }
    </style>
</head>
<body>
<c:set var="currentUser" value="${pageContext.request.userPrincipal.principal}"/>
<c:if test="${not empty currentUser}">
    <div class="menu">
        <a href="<c:url value="/index.html"/>"><spring:message code="opc.menu.index"/></a>
        <c:if test="${currentUser.role == 'ADMIN'}">
            <a href="<c:url value="/listUsers.html"/>"><spring:message code="opc.menu.users"/></a>
            <a href="<c:url value="/roles.html"/>"><spring:message code="opc.menu.roles"/></a>
            <a href="<c:url value="/reports.html"/>"><spring:message code="opc.menu.reports"/></a>
            <a href="<c:url value="/reportsProcessing.html"/>"><spring:message code="opc.menu.reportsProcessing"/></a>
            <a href="<c:url value="/systemProperties.html"/>"><spring:message code="opc.menu.systemProperties"/></a>
            <a href="<c:url value="/editPeriodSetting.html"/>"><spring:message code="opc.menu.periodSetting"/></a>
            <a href="<c:url value="/listPeriodJobs.html"/>"><spring:message code="opc.menu.periodJobs"/></a>
            <a href="<c:url value="/exportTasks.html"/>"><spring:message code="opc.menu.exportTasks"/></a>
        </c:if>
        <a href="<c:url value="/adminReports.html"/>"><spring:message code="opc.menu.adminReports"/></a>
        <a href="<c:url value="/personalReports.html"/>"><spring:message code="opc.menu.personalReports"/></a>
        <a href="<c:url value="/changePassword.html"/>"><spring:message code="opc.menu.changePassword"/></a>
        <a href="<c:url value="/logout.html"/>"><spring:message code="opc.menu.logout"/></a>
    </div>
    <div class="user">
        <spring:message code="opc.menu.user" arguments="${currentUser.lastName},${currentUser.firstName},${currentUser.username}" htmlEscape="true"/>
    </div>
</c:if>
<c:if test="${not empty spgMessageInfo.text}">
    <div class="message ${spgMessageInfo.type}"><c:out value="${spgMessageInfo.text}"/></div>
</c:if>
<c:if test="${not empty text}">
    <div class="message ${type}"><c:out value="${text}"/></div>
</c:if>

<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.listUsers.title"/></h1>
<p><a href="<c:url value="/createUser.html"/>"><spring:message code="opc.page.listUsers.create"/></a></p>
<c:url var="searchUrl" value="/searchUsers.html"/>
<form:form modelAttribute="userSearchCriteria" method="post" action="${searchUrl}">
    <c:forEach var="field" items="login,lastName,firstName,secondName">
        <div class="field">
            <form:label path="${field}"><spring:message code="opc.page.user.${field}"/></form:label>
            <form:input path="${field}"/>
        </div>
    </c:forEach>
    <div class="field">
        <form:label path="role"><spring:message code="opc.page.user.role"/></form:label>
        <form:select path="role">
            <form:option value=""><spring:message code="opc.page.not.selected.label"/></form:option>
            <form:options items="${roleOptions}"/>
        </form:select>
    </div>
    <div class="field">
        <form:label path="status"><spring:message code="opc.page.user.status"/></form:label>
        <form:select path="status">
            <form:option value=""><spring:message code="opc.page.not.selected.label"/></form:option>
            <form:options items="${statusOptions}"/>
        </form:select>
    </div>
    <button type="submit"><spring:message code="opc.page.button.search"/></button>
</form:form>
<c:set var="list" value="${usersList}"/>
<c:set var="sortNow" value="${userSearchCriteria.sort}"/>
<table class="list">
    <tr>
        <%-- label=sort property of the entity --%>
        <c:forEach var="entry" items="login=login,lastName=lastName,firstName=firstName,secondName=secondName,role=opcClUserRoles.code,status=opcClUserStatuses.code">
            <c:set var="column" value="${fn:substringAfter(entry, '=')}"/>
            <c:url var="sortUrl" value="/listUsers.html">
                <c:param name="sort" value="${column}"/>
                <c:param name="dir" value="${sortNow == column && userSearchCriteria.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            </c:url>
            <th><a href="${sortUrl}"><spring:message code="opc.page.user.${fn:substringBefore(entry, '=')}"/></a>
                <c:if test="${sortNow == column}">${userSearchCriteria.sortOrder == 'ASC' ? '&#9650;' : '&#9660;'}</c:if></th>
        </c:forEach>
    </tr>
    <c:forEach var="user" items="${list.pageList}">
        <tr>
            <td><a href="<c:url value="/viewUser.html"><c:param name="guid" value="${user.guid}"/></c:url>"><c:out value="${user.login}"/></a></td>
            <td><c:out value="${user.lastName}"/></td>
            <td><c:out value="${user.firstName}"/></td>
            <td><c:out value="${user.secondName}"/></td>
            <td><c:out value="${roleOptions[user.role]}"/></td>
            <td><c:out value="${statusOptions[user.status]}"/></td>
        </tr>
    </c:forEach>
</table>
<p>
    <spring:message code="opc.page.paging.total" arguments="${list.totalElements}"/>
    <spring:message code="opc.page.paging.pages"/>
    <c:forEach var="p" begin="1" end="${list.pageCount}">
        <c:choose>
            <c:when test="${p == list.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value="/listUsers.html"><c:param name="page" value="${p}"/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="opc.page.paging.pageSize"/>
    <c:forEach var="size" items="${usersPageOptions}">
        <c:choose>
            <c:when test="${size == list.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value="/listUsers.html"><c:param name="page" value="1"/><c:param name="pageSize" value="${size}"/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
</body>
</html>

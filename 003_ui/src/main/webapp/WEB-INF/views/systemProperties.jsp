<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.systemProperties.title"/></h1>
<c:set var="list" value="${systemProperties}"/>
<table class="list">
    <tr>
        <c:forEach var="column" items="code,value,description">
            <c:url var="sortUrl" value="/systemProperties.html">
                <c:param name="sort" value="${column}"/>
                <c:param name="dir" value="${list.sort == column && list.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            </c:url>
            <th><a href="${sortUrl}"><spring:message code="opc.page.systemProperties.${column}"/></a>
                <c:if test="${list.sort == column}">${list.sortOrder == 'ASC' ? '&#9650;' : '&#9660;'}</c:if></th>
        </c:forEach>
        <th></th>
    </tr>
    <c:forEach var="property" items="${list.pageList}">
        <tr>
            <td><c:out value="${property.code}"/></td>
            <td><c:out value="${property.value}"/></td>
            <td><c:out value="${property.description}"/></td>
            <c:url var="editUrl" value="/editSystemProperty.html"><c:param name="code" value="${property.code}"/></c:url>
            <td><a href="${editUrl}"><spring:message code="opc.page.systemProperties.edit"/></a></td>
        </tr>
    </c:forEach>
</table>
<p>
    <spring:message code="opc.page.systemProperties.total" arguments="${list.totalElements}"/>
    <spring:message code="opc.page.systemProperties.pages"/>
    <c:forEach var="p" begin="1" end="${list.pageCount}">
        <c:choose>
            <c:when test="${p == list.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value="/systemProperties.html"><c:param name="page" value="${p}"/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="opc.page.systemProperties.pageSize"/>
    <c:forEach var="size" items="${systemPropertiesPageOptions}">
        <c:choose>
            <c:when test="${size == list.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value="/systemProperties.html"><c:param name="page" value="1"/><c:param name="pageSize" value="${size}"/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
</body>
</html>

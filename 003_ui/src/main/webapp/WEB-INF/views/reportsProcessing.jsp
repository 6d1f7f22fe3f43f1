<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.reportsProcessing.title"/></h1>
<c:url var="uploadUrl" value="/addOutReport.html"/>
<form:form modelAttribute="report" method="post" action="${uploadUrl}" enctype="multipart/form-data">
    <div class="field">
        <label for="reportFile"><spring:message code="opc.page.reportsProcessing.reportFile"/></label>
        <input type="file" id="reportFile" name="reportFile" accept=".csv,text/csv"/>
        <form:errors path="reportFile" cssClass="errors"/>
    </div>
    <button type="submit"><spring:message code="opc.page.reportsProcessing.upload"/></button>
</form:form>
<c:set var="list" value="${reports}"/>
<table class="list">
    <tr>
        <c:forEach var="column" items="loadFileName,loadStartDate,loadEndDate,statusCode,opcUsers.login">
            <c:url var="sortUrl" value="/reportsList.html">
                <c:param name="sort" value="${column}"/>
                <c:param name="dir" value="${list.sort == column && list.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
            </c:url>
            <th><a href="${sortUrl}"><spring:message code="opc.page.reportsProcessing.${column}"/></a>
                <c:if test="${list.sort == column}">${list.sortOrder == 'ASC' ? '&#9650;' : '&#9660;'}</c:if></th>
        </c:forEach>
        <th><spring:message code="opc.page.reportsProcessing.errorText"/></th>
    </tr>
    <c:forEach var="processing" items="${list.pageList}">
        <tr>
            <td><c:out value="${processing.loadFileName}"/></td>
            <td><fmt:formatDate value="${processing.loadStartDate}" pattern="dd.MM.yyyy HH:mm:ss"/></td>
            <td><fmt:formatDate value="${processing.loadEndDate}" pattern="dd.MM.yyyy HH:mm:ss"/></td>
            <td><c:out value="${processing.statusCode}"/></td>
            <td><c:out value="${processing.opcUsers.login}"/></td>
            <td><c:out value="${processing.errorText}"/></td>
        </tr>
    </c:forEach>
</table>
<p>
    <spring:message code="opc.page.paging.total" arguments="${list.totalElements}"/>
    <spring:message code="opc.page.paging.pages"/>
    <c:forEach var="p" begin="1" end="${list.pageCount}">
        <c:choose>
            <c:when test="${p == list.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value="/reportsList.html"><c:param name="page" value="${p}"/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="opc.page.paging.pageSize"/>
    <c:forEach var="size" items="${reportsProcessingPageOptions}">
        <c:choose>
            <c:when test="${size == list.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value="/reportsList.html"><c:param name="page" value="1"/><c:param name="pageSize" value="${size}"/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
</body>
</html>

<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.periodJobs.title"/></h1>
<c:url var="searchUrl" value="/searchPeriodJobs.html"/>
<form:form modelAttribute="periodJobsSearchCriteria" method="post" action="${searchUrl}">
    <div class="field">
        <form:label path="dateFrom"><spring:message code="opc.page.periodJobs.dateFrom"/></form:label>
        <form:input path="dateFrom"/>
        <form:errors path="dateFrom" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="dateTo"><spring:message code="opc.page.periodJobs.dateTo"/></form:label>
        <form:input path="dateTo"/>
        <form:errors path="dateTo" cssClass="errors"/>
    </div>
    <button type="submit"><spring:message code="opc.page.button.search"/></button>
</form:form>
<c:set var="list" value="${periodJobs}"/>
<c:url var="sortUrl" value="/listPeriodJobs.html">
    <c:param name="sort" value="insertDate"/>
    <c:param name="dir" value="${list.sort == 'insertDate' && list.sortOrder == 'ASC' ? 'DESC' : 'ASC'}"/>
</c:url>
<table class="list">
    <tr>
        <th><a href="${sortUrl}"><spring:message code="opc.page.periodJobs.insertDate"/></a>
            <c:if test="${list.sort == 'insertDate'}">${list.sortOrder == 'ASC' ? '&#9650;' : '&#9660;'}</c:if></th>
        <th><spring:message code="opc.page.periodJobs.lastRequest"/></th>
        <th><spring:message code="opc.page.periodJobs.lastResponse"/></th>
    </tr>
    <c:forEach var="job" items="${list.pageList}">
        <tr>
            <td><fmt:formatDate value="${job.insertDate}" pattern="dd.MM.yyyy HH:mm:ss"/></td>
            <td><a href="<c:url value="/jobs/ajax/getJobRequest.html"><c:param name="guid" value="${job.guid}"/></c:url>" onclick="return showJobText(this.href)"><spring:message code="opc.page.periodJobs.open"/></a></td>
            <td><a href="<c:url value="/jobs/ajax/getJobResponse.html"><c:param name="guid" value="${job.guid}"/></c:url>" onclick="return showJobText(this.href)"><spring:message code="opc.page.periodJobs.open"/></a></td>
        </tr>
    </c:forEach>
</table>
<%-- the texts come HTML-escaped from jobs/ajax/*.html and are shown here as markup-free text --%>
<pre id="jobText"></pre>
<script>
    function showJobText(url) {
        var xhr = new XMLHttpRequest();
        xhr.open('GET', url);
        xhr.onload = function () { document.getElementById('jobText').innerHTML = xhr.responseText; };
        xhr.send();
        return false;
    }
</script>
<p>
    <spring:message code="opc.page.periodJobs.total" arguments="${list.totalElements}"/>
    <spring:message code="opc.page.periodJobs.pages"/>
    <c:forEach var="p" begin="1" end="${list.pageCount}">
        <c:choose>
            <c:when test="${p == list.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value="/listPeriodJobs.html"><c:param name="page" value="${p}"/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="opc.page.periodJobs.pageSize"/>
    <c:forEach var="size" items="${periodJobsPageOptions}">
        <c:choose>
            <c:when test="${size == list.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value="/listPeriodJobs.html"><c:param name="page" value="1"/><c:param name="pageSize" value="${size}"/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
</body>
</html>

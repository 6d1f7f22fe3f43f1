<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.reportParams.title"/> «<c:out value="${report.name}"/>»</h1>
<p>
    <a href="<c:url value="/addReportParam.html"><c:param name="reportGuid" value="${report.guid}"/></c:url>"><spring:message code="opc.page.reportParams.add"/></a>
    <a href="<c:url value="/viewReport.html"><c:param name="guid" value="${report.guid}"/></c:url>"><spring:message code="opc.page.reportParams.toReport"/></a>
</p>
<c:set var="list" value="${reportParams}"/>
<c:url var="orderUrl" value="/changeReportParamOrderNumber.html"/>
<table class="list">
    <tr>
        <th><spring:message code="opc.page.reportParams.orderNumber"/></th>
        <th><spring:message code="reportParam.validation.field.name"/></th>
        <th><spring:message code="reportParam.validation.field.label"/></th>
        <th><spring:message code="reportParam.validation.field.reportParamType"/></th>
        <th><spring:message code="opc.page.reportParams.inputType"/></th>
        <th><spring:message code="opc.page.reportParams.isRequired"/></th>
        <th></th>
    </tr>
    <c:forEach var="rp" items="${list.pageList}">
        <tr>
            <td>${rp.orderNumber}</td>
            <td><c:out value="${rp.name}"/></td>
            <td><c:out value="${rp.label}"/></td>
            <td><c:out value="${reportParamTypes[rp.reportParamType]}"/></td>
            <td><spring:message code="opc.reportParam.inputType.${not empty rp.listGuid ? 'dynamic' : (not empty rp.basicValuesList ? 'fixed' : 'manual')}"/></td>
            <td><spring:message code="${rp.isRequired ? 'opc.page.yes' : 'opc.page.no'}"/></td>
            <td>
                <a href="<c:url value="/editReportParam.html"><c:param name="guid" value="${rp.guid}"/></c:url>"><spring:message code="opc.page.reports.edit"/></a>
                <a href="<c:url value="/deleteReportParam.html"><c:param name="guid" value="${rp.guid}"/><c:param name="reportGuid" value="${report.guid}"/></c:url>"
                   onclick="return confirm('<spring:message code="opc.page.reportParams.delete.confirm"/>');"><spring:message code="opc.page.reports.delete"/></a>
                <c:forEach var="move" items="UP,DOWN">
                    <c:if test="${move == 'UP' ? rp.orderNumber > report.minOrderNumber : rp.orderNumber < report.maxOrderNumber}">
                        <form method="post" action="${orderUrl}" style="display:inline">
                            <input type="hidden" name="guid" value="<c:out value="${rp.guid}"/>"/>
                            <input type="hidden" name="move" value="${move}"/>
                            <button type="submit"><spring:message code="opc.page.reportParams.move.${move}"/></button>
                        </form>
                    </c:if>
                </c:forEach>
            </td>
        </tr>
    </c:forEach>
</table>
<p>
    <spring:message code="opc.page.reports.total" arguments="${list.totalElements}"/>
    <spring:message code="opc.page.reports.pages"/>
    <c:forEach var="p" begin="1" end="${list.pageCount}">
        <c:choose>
            <c:when test="${p == list.page}"><b>${p}</b></c:when>
            <c:otherwise><a href="<c:url value="/reportParams.html"><c:param name="reportGuid" value="${report.guid}"/><c:param name="page" value="${p}"/></c:url>">${p}</a></c:otherwise>
        </c:choose>
    </c:forEach>
    <spring:message code="opc.page.reports.pageSize"/>
    <c:forEach var="size" items="${reportParametersPageOptions}">
        <c:choose>
            <c:when test="${size == list.pageSize}"><b>${size}</b></c:when>
            <c:otherwise><a href="<c:url value="/reportParams.html"><c:param name="reportGuid" value="${report.guid}"/><c:param name="page" value="1"/><c:param name="pageSize" value="${size}"/></c:url>">${size}</a></c:otherwise>
        </c:choose>
    </c:forEach>
</p>
</body>
</html>

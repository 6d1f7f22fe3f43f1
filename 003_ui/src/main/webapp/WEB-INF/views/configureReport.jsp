<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<%-- chooseReport.html and getReport.html: one input per parameter of the report. The values of a
     list that depends on another parameter are fetched again when that parameter changes. --%>
<h1><spring:message code="opc.page.configureReport.title"/> «<c:out value="${report.name}"/>»</h1>
<c:if test="${not empty report.description}"><p><c:out value="${report.description}"/></p></c:if>
<c:url var="dependentUrl" value="/getReport/ajax/updateDependentSelectUrl.html"/>
<script>
    function refillDependents(select, paramName, dependentGuids) {
        dependentGuids.forEach(function (guid) {
            var xhr = new XMLHttpRequest();
            xhr.open('GET', '${dependentUrl}?paramGuid=' + encodeURIComponent(guid)
                + '&dependParamName=' + encodeURIComponent(paramName)
                + '&dependParamValue=' + encodeURIComponent(select.value));
            xhr.onload = function () {
                if (xhr.status !== 200) return;
                var target = document.getElementById('value_' + guid);
                target.options.length = 0;
                JSON.parse(xhr.responseText).forEach(function (element) {
                    target.add(new Option(element.name, element.code));
                });
                document.getElementById('dependedValue_' + guid).value = select.value;
            };
            xhr.send();
        });
    }
</script>
<c:url var="getReportUrl" value="/getReport.html"/>
<form:form modelAttribute="report" method="post" action="${getReportUrl}">
    <form:hidden path="guid"/>
    <form:hidden path="name"/>
    <form:hidden path="description"/>
    <c:forEach var="rp" items="${report.reportParams}" varStatus="s">
        <c:set var="p" value="reportParams[${s.index}]"/>
        <form:hidden path="${p}.guid"/>
        <form:hidden path="${p}.name"/>
        <form:hidden path="${p}.label"/>
        <form:hidden path="${p}.reportParamType"/>
        <form:hidden path="${p}.isRequired"/>
        <form:hidden path="${p}.pattern"/>
        <form:hidden path="${p}.listGuid"/>
        <form:hidden path="${p}.basicValuesList"/>
        <form:hidden path="${p}.firstParam.label"/>
        <form:hidden path="${p}.secondParam.label"/>
        <form:hidden path="${p}.dependedParamName"/>
        <form:hidden path="${p}.paramDependentsArray"/>
        <form:hidden path="${p}.dependedParamValue" id="dependedValue_${rp.guid}"/>
        <c:set var="onchange"><c:if test="${not empty rp.paramDependentsArray}">refillDependents(this, '${rp.name}', ${rp.paramDependentsArray})</c:if></c:set>
        <c:set var="isList" value="${not empty rp.listGuid or not empty rp.basicValuesList}"/>
        <div class="field">
            <label title="<c:out value="${rp.description}"/>"><c:out value="${rp.label}"/><c:if test="${rp.isRequired}"> *</c:if></label>
            <c:choose>
                <c:when test="${isList and rp.reportParamType == 'ArrayString'}">
                    <form:select path="${p}.value.stringsArray" id="value_${rp.guid}" items="${rp.valuesMap}" multiple="true" onchange="${onchange}"/>
                    <form:errors path="${p}.value.stringsArray*" cssClass="errors"/>
                </c:when>
                <c:when test="${isList and rp.reportParamType == 'ArrayNumber'}">
                    <form:select path="${p}.value.numbersArray" id="value_${rp.guid}" items="${rp.valuesMap}" multiple="true" onchange="${onchange}"/>
                    <form:errors path="${p}.value.numbersArray*" cssClass="errors"/>
                </c:when>
                <c:when test="${isList and rp.reportParamType == 'Number'}">
                    <form:select path="${p}.value.numberValue" id="value_${rp.guid}" items="${rp.valuesMap}" onchange="${onchange}"/>
                    <form:errors path="${p}.value.numberValue" cssClass="errors"/>
                </c:when>
                <c:when test="${isList}">
                    <form:select path="${p}.value.stringValue" id="value_${rp.guid}" items="${rp.valuesMap}" onchange="${onchange}"/>
                    <form:errors path="${p}.value.stringValue" cssClass="errors"/>
                </c:when>
                <c:when test="${rp.reportParamType == 'String'}">
                    <form:input path="${p}.value.stringValue" onchange="${onchange}"/>
                    <form:errors path="${p}.value.stringValue" cssClass="errors"/>
                </c:when>
                <c:when test="${rp.reportParamType == 'Number'}">
                    <form:input path="${p}.value.numberValue"/>
                    <form:errors path="${p}.value.numberValue" cssClass="errors"/>
                </c:when>
                <c:when test="${rp.reportParamType == 'Date'}">
                    <form:input path="${p}.value.dateValue" size="10"/> <spring:message code="opc.page.configureReport.dateFormat"/>
                    <form:errors path="${p}.value.dateValue" cssClass="errors"/>
                </c:when>
                <c:when test="${rp.reportParamType == 'Boolean'}">
                    <form:checkbox path="${p}.value.booleanValue"/>
                </c:when>
                <c:when test="${rp.reportParamType == 'IntervalDate'}">
                    <c:out value="${rp.firstParam.label}"/> <form:input path="${p}.value.dateFrom" size="10"/>
                    <c:out value="${rp.secondParam.label}"/> <form:input path="${p}.value.dateTo" size="10"/>
                    <spring:message code="opc.page.configureReport.dateFormat"/>
                    <form:errors path="${p}.value.dateFrom" cssClass="errors"/>
                    <form:errors path="${p}.value.dateTo" cssClass="errors"/>
                </c:when>
                <c:when test="${rp.reportParamType == 'IntervalNumber'}">
                    <c:out value="${rp.firstParam.label}"/> <form:input path="${p}.value.numberFrom"/>
                    <c:out value="${rp.secondParam.label}"/> <form:input path="${p}.value.numberTo"/>
                    <form:errors path="${p}.value.numberFrom" cssClass="errors"/>
                    <form:errors path="${p}.value.numberTo" cssClass="errors"/>
                </c:when>
                <c:when test="${rp.reportParamType == 'ArrayString'}">
                    <form:input path="${p}.value.stringsArray" size="60"/> <spring:message code="opc.page.configureReport.listHint"/>
                    <form:errors path="${p}.value.stringsArray*" cssClass="errors"/>
                </c:when>
                <c:when test="${rp.reportParamType == 'ArrayNumber'}">
                    <form:input path="${p}.value.numbersArray" size="60"/> <spring:message code="opc.page.configureReport.listHint"/>
                    <form:errors path="${p}.value.numbersArray*" cssClass="errors"/>
                </c:when>
                <c:otherwise><spring:message code="opc.page.configureReport.automatic"/></c:otherwise>
            </c:choose>
        </div>
    </c:forEach>
    <div class="field">
        <form:label path="format"><spring:message code="opc.page.configureReport.format"/></form:label>
        <form:select path="format" items="${reportFormats}"/>
    </div>
    <button type="submit"><spring:message code="opc.page.configureReport.submit"/></button>
    <a href="<c:url value="/adminReports.html"/>"><spring:message code="opc.page.button.cancel"/></a>
</form:form>
</body>
</html>

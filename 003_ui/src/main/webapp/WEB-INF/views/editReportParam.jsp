<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<%-- addReportParam.html (no guid yet), editReportParam.html and checkReportParam.html. Choosing
     another table posts the form back with tableChange=true, which refills the column lists;
     condition rows without a column are not sent. --%>
<c:choose>
    <c:when test="${empty reportParam.guid}">
        <h1><spring:message code="opc.page.addReportParam.title"/> «<c:out value="${reportName}"/>»</h1>
        <c:url var="saveUrl" value="/addReportParam.html"/>
    </c:when>
    <c:otherwise>
        <h1><spring:message code="opc.page.editReportParam.title"/> «<c:out value="${reportName}"/>»</h1>
        <c:url var="saveUrl" value="/editReportParam.html"/>
    </c:otherwise>
</c:choose>
<c:url var="checkUrl" value="/checkReportParam.html"/>
<script>
    var columnTypes = {<c:forEach var="t" items="${tableColumnTypes}" varStatus="s">"${t.key}": "${t.value}"<c:if test="${not s.last}">, </c:if></c:forEach>};
    function setFieldType(select, i) {
        document.getElementById('fieldType' + i).value = columnTypes[select.value] || '';
    }
    function dropEmptyConditions(form) {
        var selects = form.querySelectorAll('select.conditionField');
        for (var i = 0; i < selects.length; i++) {
            if (!selects[i].value) {
                var inputs = selects[i].parentNode.parentNode.querySelectorAll('input, select');
                for (var j = 0; j < inputs.length; j++) inputs[j].disabled = true;
            }
        }
    }
    function changeTable(select) {
        document.getElementById('tableChange').value = 'true';
        select.form.submit();
    }
</script>
<form:form modelAttribute="reportParam" method="post" action="${saveUrl}" onsubmit="dropEmptyConditions(this)">
    <form:hidden path="guid"/>
    <form:hidden path="reportGuid"/>
    <form:hidden path="listGuid"/>
    <input type="hidden" id="tableChange" name="tableChange" value=""/>
    <div class="field">
        <form:label path="name"><spring:message code="reportParam.validation.field.name"/></form:label>
        <form:input path="name"/>
        <form:errors path="name" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="label"><spring:message code="reportParam.validation.field.label"/></form:label>
        <form:input path="label"/>
        <form:errors path="label" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="description"><spring:message code="reportParam.validation.field.description"/></form:label>
        <form:input path="description" size="60"/>
        <form:errors path="description" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="isRequired"><spring:message code="opc.page.reportParams.isRequired"/></form:label>
        <form:checkbox path="isRequired"/>
    </div>
    <div class="field">
        <form:label path="reportParamType"><spring:message code="reportParam.validation.field.reportParamType"/></form:label>
        <form:select path="reportParamType">
            <form:option value=""><spring:message code="opc.page.not.selected.label"/></form:option>
            <form:options items="${reportParamTypes}"/>
        </form:select>
        <form:errors path="reportParamType" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="pattern"><spring:message code="reportParam.validation.field.pattern"/></form:label>
        <form:input path="pattern" size="40"/> <spring:message code="opc.page.editReportParam.pattern.hint"/>
        <form:errors path="pattern" cssClass="errors"/>
    </div>
    <fieldset>
        <legend><spring:message code="opc.page.editReportParam.intervals"/></legend>
        <c:forEach var="half" items="firstParam,secondParam">
            <div class="field">
                <form:label path="${half}.name"><spring:message code="reportParam.validation.field.${half}.name"/></form:label>
                <form:input path="${half}.name"/>
                <form:errors path="${half}.name" cssClass="errors"/>
            </div>
            <div class="field">
                <form:label path="${half}.label"><spring:message code="reportParam.validation.field.${half}.label"/></form:label>
                <form:input path="${half}.label"/>
                <form:errors path="${half}.label" cssClass="errors"/>
            </div>
            <div class="field">
                <form:label path="${half}.description"><spring:message code="reportParam.validation.field.${half}.description"/></form:label>
                <form:input path="${half}.description" size="60"/>
                <form:errors path="${half}.description" cssClass="errors"/>
            </div>
        </c:forEach>
    </fieldset>
    <fieldset>
        <legend><spring:message code="opc.page.editReportParam.values"/></legend>
        <div class="field">
            <form:label path="inputType"><spring:message code="opc.page.reportParams.inputType"/></form:label>
            <form:select path="inputType" items="${inputTypes}"/>
        </div>
        <div class="field">
            <form:label path="basicValuesList"><spring:message code="opc.page.editReportParam.basicValuesList"/></form:label>
            <form:select path="basicValuesList">
                <form:option value=""><spring:message code="opc.page.not.selected.label"/></form:option>
                <form:options items="${basicLists}"/>
            </form:select>
        </div>
        <div class="field">
            <form:label path="tableName"><spring:message code="opc.page.editReportParam.tableName"/></form:label>
            <form:select path="tableName" items="${sysTables}" onchange="changeTable(this)"/>
        </div>
        <div class="field">
            <form:label path="mainField"><spring:message code="opc.page.editReportParam.mainField"/></form:label>
            <c:if test="${empty reportParam.mainField and not empty mainTableColumns}">
                <c:set target="${reportParam}" property="mainField" value="${mainTableColumns.columnName}"/>
            </c:if>
            <form:select path="mainField" items="${tableColumns.keySet()}"/>
        </div>
        <div class="field">
            <form:label path="displayFields"><spring:message code="opc.page.editReportParam.displayFields"/></form:label>
            <form:select path="displayFields" items="${tableColumns.keySet()}" multiple="true" size="5"/>
        </div>
        <div class="field">
            <form:label path="orderField"><spring:message code="opc.page.editReportParam.orderField"/></form:label>
            <form:select path="orderField">
                <form:option value=""><spring:message code="opc.page.not.selected.label"/></form:option>
                <form:options items="${tableColumns.keySet()}"/>
            </form:select>
            <form:select path="orderDir">
                <form:option value=""><spring:message code="opc.page.not.selected.label"/></form:option>
                <form:options items="${sortOrders}"/>
            </form:select>
        </div>
        <table class="list">
            <caption><spring:message code="opc.page.editReportParam.conditions"/></caption>
            <tr>
                <th><spring:message code="opc.page.editReportParam.condition.field"/></th>
                <th><spring:message code="opc.page.editReportParam.condition.operation"/></th>
                <th><spring:message code="opc.page.editReportParam.condition.valueType"/></th>
                <th><spring:message code="opc.page.editReportParam.condition.value"/></th>
                <th><spring:message code="opc.page.editReportParam.condition.parameter"/></th>
            </tr>
            <%-- the stored conditions, then one empty row for a new one (a row without a column is dropped) --%>
            <c:set var="conditionCount" value="${fn:length(reportParam.chooseConditions)}"/>
            <c:forEach var="i" begin="0" end="${conditionCount}">
                <c:set var="condition" value="${i < conditionCount ? reportParam.chooseConditions[i] : null}"/>
                <c:set var="prefix" value="chooseConditions[${i}]"/>
                <tr>
                    <td>
                        <input type="hidden" name="${prefix}.guid" value="<c:out value="${condition.guid}"/>"/>
                        <input type="hidden" id="fieldType${i}" name="${prefix}.fieldType" value="<c:out value="${condition.fieldType}"/>"/>
                        <select class="conditionField" name="${prefix}.fieldName" onchange="setFieldType(this, ${i})">
                            <option value=""></option>
                            <c:forEach var="column" items="${tableColumns}">
                                <option value="${column.key}" ${column.key == condition.fieldName ? 'selected="selected"' : ''}>${column.key}</option>
                            </c:forEach>
                        </select>
                    </td>
                    <td>
                        <select name="${prefix}.conditionType">
                            <c:forEach var="operation" items="${operationTypes}">
                                <option value="${operation.key}" ${operation.key == condition.conditionType ? 'selected="selected"' : ''}><c:out value="${operation.value}"/></option>
                            </c:forEach>
                        </select>
                    </td>
                    <td>
                        <select name="${prefix}.valueType">
                            <c:forEach var="valueType" items="${paramValueTypes}">
                                <option value="${valueType.key}" ${valueType.key == condition.valueType ? 'selected="selected"' : ''}><c:out value="${valueType.value}"/></option>
                            </c:forEach>
                        </select>
                    </td>
                    <td>
                        <spring:message code="opc.page.editReportParam.condition.stringValue"/>
                        <input name="${prefix}.stringValue" value="<c:out value="${condition.stringValue}"/>"/>
                        <spring:message code="opc.page.editReportParam.condition.dateValue"/>
                        <input name="${prefix}.dateValue" size="10" value="<c:out value="${condition.dateValue}"/>"/>
                        <spring:message code="opc.page.editReportParam.condition.listValues"/>
                        <input name="${prefix}.listValues" value="<c:out value="${fn:join(condition.listValues.toArray(), ',')}"/>"/>
                        <spring:message code="opc.page.editReportParam.condition.dateValues"/>
                        <input name="${prefix}.dateValues" value="<c:out value="${fn:join(condition.dateValues.toArray(), ',')}"/>"/>
                    </td>
                    <td>
                        <select name="${prefix}.selectValue">
                            <option value=""></option>
                            <c:forEach var="name" items="${uiReportParams}">
                                <option value="<c:out value="${name.key}"/>" ${name.key == condition.selectValue ? 'selected="selected"' : ''}><c:out value="${name.value}"/></option>
                            </c:forEach>
                        </select>
                    </td>
                </tr>
            </c:forEach>
        </table>
    </fieldset>
    <button type="submit"><spring:message code="opc.page.button.save"/></button>
    <button type="submit" formaction="${checkUrl}"><spring:message code="opc.page.editReportParam.check"/></button>
    <a href="<c:url value="/reportParams.html"><c:param name="reportGuid" value="${reportGuid}"/></c:url>"><spring:message code="opc.page.button.cancel"/></a>
</form:form>
</body>
</html>

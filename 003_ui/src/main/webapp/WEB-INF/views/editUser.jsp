<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<%-- createUser.html (model create=true) and editUser.html --%>
<c:choose>
    <c:when test="${create}">
        <h1><spring:message code="opc.page.editUser.title.create"/></h1>
        <c:url var="saveUrl" value="/createUser.html"/>
    </c:when>
    <c:otherwise>
        <h1><spring:message code="opc.page.editUser.title"/></h1>
        <c:url var="saveUrl" value="/editUser.html"/>
    </c:otherwise>
</c:choose>
<form:form modelAttribute="user" method="post" action="${saveUrl}">
    <form:hidden path="guid"/>
    <div class="field">
        <form:label path="login"><spring:message code="opc.page.user.login"/></form:label>
        <c:choose>
            <c:when test="${create}"><form:input path="login"/></c:when>
            <c:otherwise><form:hidden path="login"/><c:out value="${user.login}"/></c:otherwise>
        </c:choose>
        <form:errors path="login" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="password"><spring:message code="opc.page.user.password"/></form:label>
        <form:password path="password"/>
        <form:errors path="password" cssClass="errors"/>
        <c:if test="${not create}"><spring:message code="opc.page.editUser.passwordHint"/></c:if>
    </div>
    <c:forEach var="field" items="lastName,firstName,secondName">
        <div class="field">
            <form:label path="${field}"><spring:message code="opc.page.user.${field}"/></form:label>
            <form:input path="${field}" size="40"/>
            <form:errors path="${field}" cssClass="errors"/>
        </div>
    </c:forEach>
    <div class="field">
        <form:label path="role"><spring:message code="opc.page.user.role"/></form:label>
        <form:select path="role">
            <form:option value=""><spring:message code="opc.page.not.selected.label"/></form:option>
            <form:options items="${roleOptions}"/>
        </form:select>
        <form:errors path="role" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="status"><spring:message code="opc.page.user.status"/></form:label>
        <form:select path="status" items="${statusOptions}"/>
        <form:errors path="status" cssClass="errors"/>
    </div>
    <button type="submit"><spring:message code="opc.page.button.save"/></button>
</form:form>
<c:choose>
    <c:when test="${create}"><a href="<c:url value="/listUsers.html"/>"><spring:message code="opc.page.button.cancel"/></a></c:when>
    <c:otherwise><a href="<c:url value="/viewUser.html"><c:param name="guid" value="${user.guid}"/></c:url>"><spring:message code="opc.page.button.cancel"/></a></c:otherwise>
</c:choose>
</body>
</html>

<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.changeUserPassword.title" arguments="${user.login}" htmlEscape="true"/></h1>
<p><spring:message code="opc.page.changePassword.hint"/></p>
<c:url var="changeUrl" value="/changeUserPassword.html"><c:param name="guid" value="${user.guid}"/></c:url>
<form:form modelAttribute="passwordChange" method="post" action="${changeUrl}">
    <div class="field">
        <form:label path="newPassword"><spring:message code="opc.page.changePassword.newPassword"/></form:label>
        <form:password path="newPassword"/>
        <form:errors path="newPassword" cssClass="errors"/>
    </div>
    <div class="field">
        <form:label path="newPasswordCheck"><spring:message code="opc.page.changePassword.newPasswordCheck"/></form:label>
        <form:password path="newPasswordCheck"/>
        <form:errors path="newPasswordCheck" cssClass="errors"/>
    </div>
    <button type="submit"><spring:message code="opc.page.button.save"/></button>
</form:form>
<a href="<c:url value="/viewUser.html"><c:param name="guid" value="${user.guid}"/></c:url>"><spring:message code="opc.page.button.cancel"/></a>
</body>
</html>

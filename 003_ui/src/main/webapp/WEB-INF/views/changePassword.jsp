<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.changePassword.title"/></h1>
<p><spring:message code="opc.page.changePassword.hint"/></p>
<c:url var="changePasswordUrl" value="/changePassword.html"/>
<form:form modelAttribute="passwordChange" method="post" action="${changePasswordUrl}">
    <div class="field">
        <form:label path="oldPassword"><spring:message code="opc.page.changePassword.oldPassword"/></form:label>
        <form:password path="oldPassword"/>
        <form:errors path="oldPassword" cssClass="errors"/>
    </div>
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
</body>
</html>

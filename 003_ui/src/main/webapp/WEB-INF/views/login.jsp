<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<%@ include file="/WEB-INF/include/header.jsp" %>
<h1><spring:message code="opc.page.login.title"/></h1>
<form method="post" action="<c:url value="/j_spring_security_check"/>">
    <div class="field">
        <label for="j_username"><spring:message code="opc.page.login.login"/></label>
        <input type="text" id="j_username" name="j_username"/>
    </div>
    <div class="field">
        <label for="j_password"><spring:message code="opc.page.login.password"/></label>
        <input type="password" id="j_password" name="j_password"/>
    </div>
    <button type="submit"><spring:message code="opc.page.login.submit"/></button>
</form>
</body>
</html>
